/*
 * Fills two fields of an OutroSegmentFragment: its OutroSegmentViewModel and a
 * CongratsFlyUpViewModel. Both providers are stored at construction. injectMembers takes one value
 * from each and writes them through two static setters, which can also be called separately when
 * the values are already at hand.
 */
package me.greenlight.learn.ui.segment.outro;

import javax.inject.Provider;

import me.greenlight.learn.ui.reward.congratsflyup.CongratsFlyUpViewModel;

import dagger.MembersInjector;

public final class OutroSegmentFragment_MembersInjector implements MembersInjector<OutroSegmentFragment> {
  private final Provider<OutroSegmentViewModel> viewModelProvider;

  private final Provider<CongratsFlyUpViewModel> congratsFlyUpViewModelProvider;

  public OutroSegmentFragment_MembersInjector(Provider<OutroSegmentViewModel> viewModelProvider,
      Provider<CongratsFlyUpViewModel> congratsFlyUpViewModelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.congratsFlyUpViewModelProvider = congratsFlyUpViewModelProvider;
  }

  public static MembersInjector<OutroSegmentFragment> create(
      Provider<OutroSegmentViewModel> viewModelProvider,
      Provider<CongratsFlyUpViewModel> congratsFlyUpViewModelProvider) {
    return new OutroSegmentFragment_MembersInjector(viewModelProvider, congratsFlyUpViewModelProvider);
  }

  @Override
  public void injectMembers(OutroSegmentFragment instance) {
    // The outro view model is set before the fly-up view model, so the providers are queried in
    // that order. Each setter assigns only its own field.
    injectViewModel(instance, viewModelProvider.get());
    injectCongratsFlyUpViewModel(instance, congratsFlyUpViewModelProvider.get());
  }

  public static void injectViewModel(OutroSegmentFragment instance,
      OutroSegmentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCongratsFlyUpViewModel(OutroSegmentFragment instance,
      CongratsFlyUpViewModel congratsFlyUpViewModel) {
    instance.congratsFlyUpViewModel = congratsFlyUpViewModel;
  }
}
