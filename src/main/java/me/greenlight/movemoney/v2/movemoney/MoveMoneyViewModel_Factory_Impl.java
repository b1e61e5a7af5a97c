/*
 * Exposes MoveMoneyViewModel_Factory through the MoveMoneyViewModel.Factory interface, forwarding
 * the mode, source id, destination id and SavedStateHandle to the delegate's get.
 */
package me.greenlight.movemoney.v2.movemoney;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MoveMoneyViewModel_Factory_Impl implements MoveMoneyViewModel.Factory {
  private final MoveMoneyViewModel_Factory delegateFactory;

  public MoveMoneyViewModel_Factory_Impl(MoveMoneyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MoveMoneyViewModel create(String mode, String sourceId, String destinationId,
      SavedStateHandle handle) {
    // Argument order matches the delegate's get exactly, which matters because the three ids are
    // interchangeable Strings.
    return delegateFactory.get(mode, sourceId, destinationId, handle);
  }

  public static Provider<MoveMoneyViewModel.Factory> create(
      MoveMoneyViewModel_Factory delegateFactory) {
    // The returned Provider always yields this one adapter instance.
    return InstanceFactory.create(new MoveMoneyViewModel_Factory_Impl(delegateFactory));
  }
}
