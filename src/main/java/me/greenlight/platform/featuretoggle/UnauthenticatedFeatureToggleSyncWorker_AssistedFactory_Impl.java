/*
 * Implements the unauthenticated worker's assisted factory by passing the context and worker
 * parameters to UnauthenticatedFeatureToggleSyncWorker_Factory, which supplies the injected
 * dependencies and builds the worker.
 */
package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UnauthenticatedFeatureToggleSyncWorker_AssistedFactory_Impl implements UnauthenticatedFeatureToggleSyncWorker_AssistedFactory {
    private final UnauthenticatedFeatureToggleSyncWorker_Factory delegateFactory;

    public UnauthenticatedFeatureToggleSyncWorker_AssistedFactory_Impl(
            UnauthenticatedFeatureToggleSyncWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public UnauthenticatedFeatureToggleSyncWorker create(Context appContext,
                                                         WorkerParameters params) {
        // Each call builds a new worker; this adapter keeps no state beyond the delegate.
        return delegateFactory.get(appContext, params);
    }

    public static Provider<UnauthenticatedFeatureToggleSyncWorker_AssistedFactory> create(
            UnauthenticatedFeatureToggleSyncWorker_Factory delegateFactory) {
        // InstanceFactory returns this one adapter from every get of the provider.
        return InstanceFactory.create(new UnauthenticatedFeatureToggleSyncWorker_AssistedFactory_Impl(delegateFactory));
    }
}
