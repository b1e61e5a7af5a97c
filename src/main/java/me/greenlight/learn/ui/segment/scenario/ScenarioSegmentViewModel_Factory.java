/*
 * Produces ScenarioSegmentViewModel objects whose only dependency is a SchedulersProvider. get
 * takes that dependency from the stored provider each time and hands it to newInstance, which
 * calls the constructor. Nothing is cached here, so each get returns a new view model.
 */
package me.greenlight.learn.ui.segment.scenario;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;

public final class ScenarioSegmentViewModel_Factory implements Factory<ScenarioSegmentViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public ScenarioSegmentViewModel_Factory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ScenarioSegmentViewModel get() {
    return newInstance(schedulersProvider.get());
  }

  public static ScenarioSegmentViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider) {
    return new ScenarioSegmentViewModel_Factory(schedulersProvider);
  }

  public static ScenarioSegmentViewModel newInstance(SchedulersProvider schedulersProvider) {
    return new ScenarioSegmentViewModel(schedulersProvider);
  }
}
