/*
 * Adapts SendMoneyViewModel_Factory to the SendMoneyViewModel.Factory interface: create forwards
 * logContext and savedStateHandle unchanged to the delegate's get. The static create wraps a
 * single new adapter in an InstanceFactory, so the returned Provider gives back that same adapter
 * on every get.
 */
package me.greenlight.movemoney.v2.sendmoney;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SendMoneyViewModel_Factory_Impl implements SendMoneyViewModel.Factory {
  private final SendMoneyViewModel_Factory delegateFactory;

  public SendMoneyViewModel_Factory_Impl(SendMoneyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendMoneyViewModel create(String logContext, SavedStateHandle savedStateHandle) {
    return delegateFactory.get(logContext, savedStateHandle);
  }

  public static Provider<SendMoneyViewModel.Factory> create(
      SendMoneyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SendMoneyViewModel_Factory_Impl(delegateFactory));
  }
}
