/*
 * Builds IntroSegmentViewModel instances from three providers: Analytics, SegmentRepository and
 * SchedulersProvider. The constructor and create only store the providers. get queries each one
 * when called and passes the three values to newInstance, which calls the view model constructor.
 */
package me.greenlight.learn.ui.segment.intro;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.SegmentRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class IntroSegmentViewModel_Factory implements Factory<IntroSegmentViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SegmentRepository> segmentRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public IntroSegmentViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.segmentRepositoryProvider = segmentRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public IntroSegmentViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in the order analytics,
    // repository, schedulers, and every call builds a new view model.
    return newInstance(analyticsProvider.get(), segmentRepositoryProvider.get(), schedulersProvider.get());
  }

  public static IntroSegmentViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new IntroSegmentViewModel_Factory(analyticsProvider, segmentRepositoryProvider, schedulersProvider);
  }

  /**
   * The values pass through by position, so the parameter order must match the
   * IntroSegmentViewModel constructor.
   */
  public static IntroSegmentViewModel newInstance(Analytics analytics,
      SegmentRepository segmentRepository, SchedulersProvider schedulersProvider) {
    return new IntroSegmentViewModel(analytics, segmentRepository, schedulersProvider);
  }
}
