/*
 * Adapts the positional factory to the ScanQRCodeViewModel.Factory interface: create(handle)
 * forwards to the delegate's get, and the static create wraps a single adapter in a Provider that
 * returns that same instance every time.
 */
package me.greenlight.movemoney.v3.scanqr;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScanQRCodeViewModel_Factory_Impl implements ScanQRCodeViewModel.Factory {
  private final ScanQRCodeViewModel_Factory delegateFactory;

  @Override
  public ScanQRCodeViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<ScanQRCodeViewModel.Factory> create(ScanQRCodeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ScanQRCodeViewModel_Factory_Impl(delegateFactory));
  }

  public ScanQRCodeViewModel_Factory_Impl(ScanQRCodeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
