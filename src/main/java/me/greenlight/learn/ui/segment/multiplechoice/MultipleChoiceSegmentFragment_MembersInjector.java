/*
 * Sets the viewModelFactory field of a MultipleChoiceSegmentFragment. The constructor or create
 * stores a provider. Each injectMembers call takes a ViewModelFactory from it and writes it
 * through the static injectViewModelFactory, which can also be called on its own with a factory in
 * hand.
 */
package me.greenlight.learn.ui.segment.multiplechoice;

import javax.inject.Provider;

import me.greenlight.learn.di.ViewModelFactory;

import dagger.MembersInjector;

public final class MultipleChoiceSegmentFragment_MembersInjector implements MembersInjector<MultipleChoiceSegmentFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MultipleChoiceSegmentFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MultipleChoiceSegmentFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MultipleChoiceSegmentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MultipleChoiceSegmentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MultipleChoiceSegmentFragment instance,
      ViewModelFactory viewModelFactory) {
    // No check is made here, so a null factory leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
