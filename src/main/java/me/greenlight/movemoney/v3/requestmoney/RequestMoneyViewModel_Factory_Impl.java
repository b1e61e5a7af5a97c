/*
 * Adapts RequestMoneyViewModel_Factory to the RequestMoneyViewModel.Factory interface: create
 * forwards savedStateHandle unchanged to the delegate's get. The static create wraps a single new
 * adapter in an InstanceFactory, so the returned Provider gives back that same adapter on every
 * get.
 */
package me.greenlight.movemoney.v3.requestmoney;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RequestMoneyViewModel_Factory_Impl implements RequestMoneyViewModel.Factory {
  private final RequestMoneyViewModel_Factory delegateFactory;

  public RequestMoneyViewModel_Factory_Impl(RequestMoneyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RequestMoneyViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<RequestMoneyViewModel.Factory> create(
      RequestMoneyViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RequestMoneyViewModel_Factory_Impl(delegateFactory));
  }
}
