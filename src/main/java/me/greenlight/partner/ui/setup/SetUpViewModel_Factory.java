/*
 * Creates SetUpViewModel instances from a provider of the initialization-status dispatcher and a
 * SavedStateHandle given at call time. get fetches the dispatcher and passes it with the handle to
 * the static newInstance, which calls the constructor.
 */
package me.greenlight.partner.ui.setup;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import me.greenlight.partner.startup.status.InitializationStatusUpdatesDispatcher;

public final class SetUpViewModel_Factory {
    private final Provider<InitializationStatusUpdatesDispatcher> initializationStatusUpdatesDispatcherProvider;

    public SetUpViewModel_Factory(
            Provider<InitializationStatusUpdatesDispatcher> initializationStatusUpdatesDispatcherProvider) {
        this.initializationStatusUpdatesDispatcherProvider = initializationStatusUpdatesDispatcherProvider;
    }

    public static SetUpViewModel_Factory create(
            Provider<InitializationStatusUpdatesDispatcher> initializationStatusUpdatesDispatcherProvider) {
        return new SetUpViewModel_Factory(initializationStatusUpdatesDispatcherProvider);
    }

    public static SetUpViewModel newInstance(InitializationStatusUpdatesDispatcher initializationStatusUpdatesDispatcher,
                                             SavedStateHandle handle) {
        return new SetUpViewModel(initializationStatusUpdatesDispatcher, handle);
    }

    public SetUpViewModel get(SavedStateHandle handle) {
        // The provider is queried on every call; whether view models share one dispatcher depends
        // on that provider's scope.
        return newInstance(initializationStatusUpdatesDispatcherProvider.get(), handle);
    }
}
