/*
 * Exposes the handle-only factory through SelectTransferAccountViewModel.Factory: create(handle)
 * delegates to the wrapped factory's get, and the static create packages a single adapter in a
 * Provider so the graph can inject the interface.
 */
package me.greenlight.movemoney.v3.transfer.selectaccount;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SelectTransferAccountViewModel_Factory_Impl implements SelectTransferAccountViewModel.Factory {
  private final SelectTransferAccountViewModel_Factory delegateFactory;

  @Override
  public SelectTransferAccountViewModel create(SavedStateHandle handle) {
    // The handle passes straight through with no check here, so a null handle reaches the view
    // model constructor as is.
    return delegateFactory.get(handle);
  }

  public static Provider<SelectTransferAccountViewModel.Factory> create(
      SelectTransferAccountViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SelectTransferAccountViewModel_Factory_Impl(delegateFactory));
  }

  public SelectTransferAccountViewModel_Factory_Impl(
      SelectTransferAccountViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
