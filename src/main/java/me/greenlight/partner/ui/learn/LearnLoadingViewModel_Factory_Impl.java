/*
 * Adapts a LearnLoadingViewModel_Factory to the LearnLoadingViewModel.Factory interface, so
 * callers holding only that interface can create view models by passing a SavedStateHandle; each
 * create call forwards to the delegate's get.
 */
package me.greenlight.partner.ui.learn;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LearnLoadingViewModel_Factory_Impl implements LearnLoadingViewModel.Factory {
    private final LearnLoadingViewModel_Factory delegateFactory;

    public LearnLoadingViewModel_Factory_Impl(LearnLoadingViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public LearnLoadingViewModel create(SavedStateHandle handle) {
        return delegateFactory.get(handle);
    }

    /**
     * Wraps a new instance of this factory in a provider.
     */
    public static Provider<LearnLoadingViewModel.Factory> create(
            LearnLoadingViewModel_Factory delegateFactory) {
        // InstanceFactory yields this one wrapper on every get, so all callers of the returned
        // provider share a single adapter over the same delegate.
        return InstanceFactory.create(new LearnLoadingViewModel_Factory_Impl(delegateFactory));
    }

    /**
     * Same as {@link #create(LearnLoadingViewModel_Factory)}, typed as a Dagger internal provider.
     */
    public static dagger.internal.Provider<LearnLoadingViewModel.Factory> createFactoryProvider(
            LearnLoadingViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new LearnLoadingViewModel_Factory_Impl(delegateFactory));
    }
}
