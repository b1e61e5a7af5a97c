/*
 * Sets the viewModel field of an IntroSegmentFragment directly to an IntroSegmentViewModel, unlike
 * the fragments here that receive a ViewModelFactory. injectMembers asks the stored provider for a
 * view model on each call and hands it to the static injectViewModel.
 */
package me.greenlight.learn.ui.segment.intro;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IntroSegmentFragment_MembersInjector implements MembersInjector<IntroSegmentFragment> {
  private final Provider<IntroSegmentViewModel> viewModelProvider;

  public IntroSegmentFragment_MembersInjector(
      Provider<IntroSegmentViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<IntroSegmentFragment> create(
      Provider<IntroSegmentViewModel> viewModelProvider) {
    return new IntroSegmentFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(IntroSegmentFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(IntroSegmentFragment instance, IntroSegmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
