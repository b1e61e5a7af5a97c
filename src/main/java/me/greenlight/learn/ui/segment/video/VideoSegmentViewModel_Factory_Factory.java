/*
 * Builds VideoSegmentViewModel.Factory objects. Each one pairs two caller-supplied values, a
 * SavedStateRegistryOwner and a Bundle of arguments, with a SchedulersProvider and an Analytics
 * taken from held providers. get resolves both providers at call time and forwards everything to
 * newInstance, which only calls the constructor.
 */
package me.greenlight.learn.ui.segment.video;

import android.os.Bundle;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;
import me.greenlight.platform.foundation.Analytics;

import androidx.savedstate.SavedStateRegistryOwner;

public final class VideoSegmentViewModel_Factory_Factory {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<Analytics> analyticsProvider;

  public VideoSegmentViewModel_Factory_Factory(
      Provider<SchedulersProvider> schedulersProvider, Provider<Analytics> analyticsProvider) {
    this.schedulersProvider = schedulersProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The first parameter, whatever its name, is forwarded unchanged as the saved-state registry
   * owner.
   */
  public VideoSegmentViewModel.Factory get(SavedStateRegistryOwner xmlRequestWriter, Bundle arguments) {
    return newInstance(xmlRequestWriter, arguments, schedulersProvider.get(), analyticsProvider.get());
  }

  public static VideoSegmentViewModel_Factory_Factory create(
      Provider<SchedulersProvider> schedulersProvider, Provider<Analytics> analyticsProvider) {
    return new VideoSegmentViewModel_Factory_Factory(schedulersProvider, analyticsProvider);
  }

  /**
   * The constructor takes its arguments in this order: registry owner, arguments bundle,
   * schedulers, analytics.
   */
  public static VideoSegmentViewModel.Factory newInstance(SavedStateRegistryOwner savedStateRegistry,
      Bundle arguments, SchedulersProvider schedulersProvider, Analytics analytics) {
    return new VideoSegmentViewModel.Factory(savedStateRegistry, arguments, schedulersProvider, analytics);
  }
}
