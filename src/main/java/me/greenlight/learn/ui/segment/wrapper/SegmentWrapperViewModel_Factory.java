/*
 * Supplies SegmentWrapperViewModel instances built from a SegmentRepository and a
 * SchedulersProvider. Both dependencies are held as providers and resolved only when get runs.
 * Each get call therefore constructs a new view model through newInstance. The static create
 * builds this factory from the two providers.
 */
package me.greenlight.learn.ui.segment.wrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.SegmentRepository;
import me.greenlight.platform.arch.SchedulersProvider;

public final class SegmentWrapperViewModel_Factory implements Factory<SegmentWrapperViewModel> {
  private final Provider<SegmentRepository> segmentRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public SegmentWrapperViewModel_Factory(Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.segmentRepositoryProvider = segmentRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public SegmentWrapperViewModel get() {
    // The repository is resolved before the schedulers, matching the constructor's parameter
    // order.
    return newInstance(segmentRepositoryProvider.get(), schedulersProvider.get());
  }

  public static SegmentWrapperViewModel_Factory create(
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SegmentWrapperViewModel_Factory(segmentRepositoryProvider, schedulersProvider);
  }

  public static SegmentWrapperViewModel newInstance(SegmentRepository segmentRepository,
      SchedulersProvider schedulersProvider) {
    return new SegmentWrapperViewModel(segmentRepository, schedulersProvider);
  }
}
