/*
 * Sets the viewModelFactory field of a SegmentWrapperFragment from a ViewModelFactory provider
 * held by this injector. injectMembers fetches one value per call and passes it to the static
 * setter. The setter assigns the field directly, so that field must be non-private and visible
 * from this package.
 */
package me.greenlight.learn.ui.segment.wrapper;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class SegmentWrapperFragment_MembersInjector implements MembersInjector<SegmentWrapperFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SegmentWrapperFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SegmentWrapperFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SegmentWrapperFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SegmentWrapperFragment instance) {
    // The provider is read anew on every injection rather than once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SegmentWrapperFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
