/*
 * Sets the viewModelFactory field of a ScenarioSegmentFragment from a stored Provider of
 * ViewModelFactory. injectMembers fetches a factory on each call and writes it through the static
 * injectViewModelFactory, the same path used for the binary and multiple choice fragments.
 */
package me.greenlight.learn.ui.segment.scenario;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class ScenarioSegmentFragment_MembersInjector implements MembersInjector<ScenarioSegmentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ScenarioSegmentFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScenarioSegmentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ScenarioSegmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScenarioSegmentFragment instance) {
    // get is called once per injection, so whatever the provider returns at that moment is what
    // gets stored.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ScenarioSegmentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
