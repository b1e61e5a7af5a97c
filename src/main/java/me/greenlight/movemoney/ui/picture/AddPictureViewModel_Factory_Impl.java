/*
 * Exposes AddPictureViewModel_Factory through the AddPictureViewModel.Factory interface by
 * forwarding the SavedStateHandle to the delegate's get.
 */
package me.greenlight.movemoney.ui.picture;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AddPictureViewModel_Factory_Impl implements AddPictureViewModel.Factory {
  private final AddPictureViewModel_Factory delegateFactory;

  public AddPictureViewModel_Factory_Impl(AddPictureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddPictureViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<AddPictureViewModel.Factory> create(
      AddPictureViewModel_Factory delegateFactory) {
    // The returned Provider hands back this same adapter on every get, while each create call on
    // it still builds a new view model.
    return InstanceFactory.create(new AddPictureViewModel_Factory_Impl(delegateFactory));
  }
}
