/*
 * Sets the viewModelFactory field of a BinarySegmentFragment from a stored Provider. The
 * constructor or create keeps the provider. Each injectMembers call then pulls one
 * ViewModelFactory from it and passes it to the static setter, which callers already holding a
 * factory can also use directly.
 */
package me.greenlight.learn.ui.segment.binary;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class BinarySegmentFragment_MembersInjector implements MembersInjector<BinarySegmentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BinarySegmentFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BinarySegmentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BinarySegmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BinarySegmentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BinarySegmentFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field assignment, so the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
