/*
 * Exposes a SetUpViewModel_Factory through the SetUpViewModel.Factory interface; create forwards
 * the handle to the delegate's get.
 */
package me.greenlight.partner.ui.setup;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetUpViewModel_Factory_Impl implements SetUpViewModel.Factory {
    private final SetUpViewModel_Factory delegateFactory;

    public SetUpViewModel_Factory_Impl(SetUpViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SetUpViewModel create(SavedStateHandle handle) {
        return delegateFactory.get(handle);
    }

    /**
     * Wraps a new instance of this factory in a provider.
     */
    public static Provider<SetUpViewModel.Factory> create(SetUpViewModel_Factory delegateFactory) {
        // InstanceFactory returns this same wrapper from every get, so every user of the provider
        // shares one adapter.
        return InstanceFactory.create(new SetUpViewModel_Factory_Impl(delegateFactory));
    }

    /**
     * Same as {@link #create(SetUpViewModel_Factory)}, typed as a Dagger internal provider.
     */
    public static dagger.internal.Provider<SetUpViewModel.Factory> createFactoryProvider(
            SetUpViewModel_Factory delegateFactory) {
        // Builds a wrapper separate from the one made by create above, so the two static methods
        // never return the same instance.
        return InstanceFactory.create(new SetUpViewModel_Factory_Impl(delegateFactory));
    }
}
