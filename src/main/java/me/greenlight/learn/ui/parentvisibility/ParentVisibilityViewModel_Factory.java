/*
 * Supplies ParentVisibilityViewModel instances through Dagger's Factory interface, holding a
 * single SchedulersProvider provider. get resolves that provider and forwards the value to
 * newInstance, which calls the view model constructor.
 */
package me.greenlight.learn.ui.parentvisibility;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.greenlight.platform.arch.SchedulersProvider;

public final class ParentVisibilityViewModel_Factory
    implements Factory<ParentVisibilityViewModel> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public ParentVisibilityViewModel_Factory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ParentVisibilityViewModel get() {
    // Each call builds a new view model with whatever SchedulersProvider the provider returns at
    // that moment.
    return newInstance(schedulersProvider.get());
  }

  public static ParentVisibilityViewModel_Factory create(
      Provider<SchedulersProvider> schedulersProvider) {
    return new ParentVisibilityViewModel_Factory(schedulersProvider);
  }

  /**
   * Proxies {@link ParentVisibilityViewModel#ParentVisibilityViewModel}
   */
  public static ParentVisibilityViewModel newInstance(
      SchedulersProvider schedulersProvider) {
    return new ParentVisibilityViewModel(schedulersProvider);
  }
}
