/*
 * Lets code that knows only TransferMoneyViewModel.Factory obtain view models while dependency
 * resolution stays in the delegate. create forwards the three runtime arguments unchanged and in
 * the same order.
 */
package me.greenlight.movemoney.v3.transfer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TransferMoneyViewModel_Factory_Impl implements TransferMoneyViewModel.Factory {
  private final TransferMoneyViewModel_Factory delegateFactory;

  @Override
  public TransferMoneyViewModel create(TransferIntent transferIntent, String deeplinkUrl,
      SavedStateHandle handle) {
    return delegateFactory.get(transferIntent, deeplinkUrl, handle);
  }

  public static Provider<TransferMoneyViewModel.Factory> create(
      TransferMoneyViewModel_Factory delegateFactory) {
    // InstanceFactory holds this one adapter, so every get on the returned Provider yields the
    // same object and therefore the same delegate.
    return InstanceFactory.create(new TransferMoneyViewModel_Factory_Impl(delegateFactory));
  }

  public TransferMoneyViewModel_Factory_Impl(TransferMoneyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
