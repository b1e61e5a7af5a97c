/*
 * Fills the viewModelFactory field of a LearnHomeFragment that already exists, following Dagger's
 * MembersInjector contract. The provider is stored at construction and read only inside
 * injectMembers, which passes its result to the static setter that writes the field.
 */
package me.greenlight.learn.ui.home;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class LearnHomeFragment_MembersInjector implements MembersInjector<LearnHomeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LearnHomeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LearnHomeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LearnHomeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LearnHomeFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LearnHomeFragment instance, ViewModelFactory viewModelFactory) {
    // This is a plain field write, so the field must not be private, and a null factory is stored
    // as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
