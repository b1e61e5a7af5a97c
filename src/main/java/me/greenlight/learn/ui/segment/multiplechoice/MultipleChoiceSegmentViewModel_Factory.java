/*
 * Creates MultipleChoiceSegmentViewModel objects that depend only on a SchedulersProvider. get
 * fetches that dependency from the stored provider on each call and passes it to newInstance, so
 * repeated get calls yield distinct view models. create and the constructor differ only in how the
 * factory is obtained.
 */
package me.greenlight.learn.ui.segment.multiplechoice;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;

public final class MultipleChoiceSegmentViewModel_Factory implements Factory<MultipleChoiceSegmentViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public MultipleChoiceSegmentViewModel_Factory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MultipleChoiceSegmentViewModel get() {
    return newInstance(schedulersProvider.get());
  }

  public static MultipleChoiceSegmentViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider) {
    return new MultipleChoiceSegmentViewModel_Factory(schedulersProvider);
  }

  public static MultipleChoiceSegmentViewModel newInstance(SchedulersProvider schedulersProvider) {
    return new MultipleChoiceSegmentViewModel(schedulersProvider);
  }
}
