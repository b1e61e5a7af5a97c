/*
 * Creates ParentVisibilityDetailsViewModel instances for Dagger from two providers, one for
 * SchedulersProvider and one for Analytics. get resolves both, scheduler first, and hands them to
 * newInstance. create and the constructor only store the providers, so nothing is resolved until
 * get is called.
 */
package me.greenlight.learn.ui.parentvisibility.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

public final class ParentVisibilityDetailsViewModel_Factory
    implements Factory<ParentVisibilityDetailsViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<Analytics> analyticsProvider;

  public ParentVisibilityDetailsViewModel_Factory(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Analytics> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ParentVisibilityDetailsViewModel get() {
    // The arguments are resolved in constructor order, and every call yields a new view model.
    return newInstance(
        schedulersProvider.get(), analyticsProvider.get());
  }

  public static ParentVisibilityDetailsViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider,
      Provider<Analytics> analyticsProvider) {
    return new ParentVisibilityDetailsViewModel_Factory(schedulersProvider, analyticsProvider);
  }

  /**
   * Proxies {@link ParentVisibilityDetailsViewModel#ParentVisibilityDetailsViewModel}
   */
  public static ParentVisibilityDetailsViewModel newInstance(
      SchedulersProvider schedulersProvider, Analytics analytics) {
    return new ParentVisibilityDetailsViewModel(schedulersProvider, analytics);
  }
}
