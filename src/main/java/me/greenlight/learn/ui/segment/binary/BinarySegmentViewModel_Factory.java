/*
 * Builds BinarySegmentViewModel instances from a Provider of SchedulersProvider. get reads the
 * provider again on every call and routes through newInstance, so each get returns a new view
 * model. newInstance alone serves callers that already hold a SchedulersProvider.
 */
package me.greenlight.learn.ui.segment.binary;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;

public final class BinarySegmentViewModel_Factory implements Factory<BinarySegmentViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public BinarySegmentViewModel_Factory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BinarySegmentViewModel get() {
    return newInstance(schedulersProvider.get());
  }

  public static BinarySegmentViewModel_Factory create(Provider<SchedulersProvider> schedulersProvider) {
    return new BinarySegmentViewModel_Factory(schedulersProvider);
  }

  public static BinarySegmentViewModel newInstance(SchedulersProvider schedulersProvider) {
    return new BinarySegmentViewModel(schedulersProvider);
  }
}
