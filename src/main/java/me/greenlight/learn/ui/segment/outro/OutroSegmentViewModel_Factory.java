/*
 * Builds OutroSegmentViewModel instances from four providers: Analytics, SegmentRepository,
 * CertificateRepository and SchedulersProvider. The constructor and create just keep the
 * providers. Each get call asks all four for a value and forwards them to newInstance, which
 * invokes the view model constructor, so every call yields a new view model.
 */
package me.greenlight.learn.ui.segment.outro;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.learn.data.repository.CertificateRepository;
import me.greenlight.learn.data.repository.SegmentRepository;
import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class OutroSegmentViewModel_Factory implements Factory<OutroSegmentViewModel> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SegmentRepository> segmentRepositoryProvider;

  private final Provider<CertificateRepository> certificateRepositoryProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public OutroSegmentViewModel_Factory(Provider<Analytics> analyticsProvider,
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<CertificateRepository> certificateRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.analyticsProvider = analyticsProvider;
    this.segmentRepositoryProvider = segmentRepositoryProvider;
    this.certificateRepositoryProvider = certificateRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public OutroSegmentViewModel get() {
    // Providers are queried in argument order, analytics first and schedulers last. An exception
    // from any of them propagates before the view model is built.
    return newInstance(analyticsProvider.get(), segmentRepositoryProvider.get(), certificateRepositoryProvider.get(), schedulersProvider.get());
  }

  public static OutroSegmentViewModel_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SegmentRepository> segmentRepositoryProvider,
      Provider<CertificateRepository> certificateRepositoryProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new OutroSegmentViewModel_Factory(analyticsProvider, segmentRepositoryProvider, certificateRepositoryProvider, schedulersProvider);
  }

  /**
   * Parameters are passed by position to the constructor. Their order, with the two repositories
   * between analytics and schedulers, must stay aligned with the OutroSegmentViewModel
   * constructor.
   */
  public static OutroSegmentViewModel newInstance(Analytics analytics,
      SegmentRepository segmentRepository, CertificateRepository certificateRepository,
      SchedulersProvider schedulersProvider) {
    return new OutroSegmentViewModel(analytics, segmentRepository, certificateRepository, schedulersProvider);
  }
}
