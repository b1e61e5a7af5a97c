/*
 * Injects the viewModelFactory field into an existing BaseParentVisibilityDetailsFragment through
 * Dagger's MembersInjector. The wrapped provider is read only when injectMembers runs. Its result
 * goes through the static injectViewModelFactory, which callers can also use to set the field
 * without a provider.
 */
package me.greenlight.learn.ui.parentvisibility.details;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class BaseParentVisibilityDetailsFragment_MembersInjector
    implements MembersInjector<BaseParentVisibilityDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseParentVisibilityDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseParentVisibilityDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseParentVisibilityDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseParentVisibilityDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      BaseParentVisibilityDetailsFragment instance,
      ViewModelFactory viewModelFactory) {
    // Because this is a plain assignment, a repeated injection overwrites the previous factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
