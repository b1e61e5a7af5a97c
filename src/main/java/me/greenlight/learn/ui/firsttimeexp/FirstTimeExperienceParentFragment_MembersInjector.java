/*
 * Sets the viewModel field of a FirstTimeExperienceParentFragment from a provider when
 * injectMembers is called. The fragment is not created here; this code only fills it in after it
 * exists.
 */
package me.greenlight.learn.ui.firsttimeexp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstTimeExperienceParentFragment_MembersInjector implements MembersInjector<FirstTimeExperienceParentFragment> {
  private final Provider<FirstTimeExperienceViewModel> viewModelProvider;

  public FirstTimeExperienceParentFragment_MembersInjector(
      Provider<FirstTimeExperienceViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FirstTimeExperienceParentFragment> create(
      Provider<FirstTimeExperienceViewModel> viewModelProvider) {
    return new FirstTimeExperienceParentFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FirstTimeExperienceParentFragment instance) {
    // Each call pulls a value from viewModelProvider again. Whether two fragments share one view
    // model depends on that provider.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FirstTimeExperienceParentFragment instance,
      FirstTimeExperienceViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
