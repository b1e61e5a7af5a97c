/*
 * Sets the viewModelFactory field on a ParentVisibilityHostFragment after it has been created,
 * implementing Dagger's MembersInjector. create wraps the given provider. injectMembers fetches a
 * ViewModelFactory from it at the moment of injection and hands it to the static setter.
 */
package me.greenlight.learn.ui.parentvisibility;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class ParentVisibilityHostFragment_MembersInjector
    implements MembersInjector<ParentVisibilityHostFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ParentVisibilityHostFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParentVisibilityHostFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ParentVisibilityHostFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParentVisibilityHostFragment instance) {
    // The provider is read here rather than in the constructor, so the factory is resolved anew
    // for each injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      ParentVisibilityHostFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
