/*
 * Adapts EnterAmountViewModel_Factory to the EnterAmountViewModel.Factory interface, so a caller
 * holding only the interface can pass a SavedStateHandle and get a new view model from the
 * delegate.
 */
package me.greenlight.movemoney.ui.enteramount;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EnterAmountViewModel_Factory_Impl implements EnterAmountViewModel.Factory {
  private final EnterAmountViewModel_Factory delegateFactory;

  public EnterAmountViewModel_Factory_Impl(EnterAmountViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EnterAmountViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<EnterAmountViewModel.Factory> create(
      EnterAmountViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, so every get on the returned Provider yields the
    // same object.
    return InstanceFactory.create(new EnterAmountViewModel_Factory_Impl(delegateFactory));
  }
}
