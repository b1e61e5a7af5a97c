/*
 * Assigns a ViewModelFactory to the viewModelFactory field of a ParentVisibilityHomeFragment,
 * implementing Dagger's MembersInjector. injectMembers pulls the factory from the stored provider
 * and hands it to the static injectViewModelFactory, which does the field write.
 */
package me.greenlight.learn.ui.parentvisibility.home;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class ParentVisibilityHomeFragment_MembersInjector
    implements MembersInjector<ParentVisibilityHomeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ParentVisibilityHomeFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParentVisibilityHomeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ParentVisibilityHomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParentVisibilityHomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ParentVisibilityHomeFragment instance, ViewModelFactory viewModelFactory) {
    // There is no null check here, so whatever value is passed, null included, replaces the
    // field's current value.
    instance.viewModelFactory = viewModelFactory;
  }
}
