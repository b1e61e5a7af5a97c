/*
 * Adapts SelectAccountViewModel_Factory to the SelectAccountViewModel.Factory interface, so code
 * holding only the interface can pass a SavedStateHandle and receive a new view model from the
 * delegate.
 */
package me.greenlight.movemoney.v2.selectaccount;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectAccountViewModel_Factory_Impl implements SelectAccountViewModel.Factory {
  private final SelectAccountViewModel_Factory delegateFactory;

  public SelectAccountViewModel_Factory_Impl(SelectAccountViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SelectAccountViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<SelectAccountViewModel.Factory> create(
      SelectAccountViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get on the returned Provider gives back
    // the same object.
    return InstanceFactory.create(new SelectAccountViewModel_Factory_Impl(delegateFactory));
  }
}
