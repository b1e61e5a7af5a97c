/*
 * Implements the worker's assisted factory by forwarding the context and worker parameters to
 * FeatureToggleSyncWorker_Factory, which adds the injected dependencies.
 */
package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FeatureToggleSyncWorker_AssistedFactory_Impl implements FeatureToggleSyncWorker_AssistedFactory {
    private final FeatureToggleSyncWorker_Factory delegateFactory;

    public FeatureToggleSyncWorker_AssistedFactory_Impl(FeatureToggleSyncWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public FeatureToggleSyncWorker create(Context appContext,
                                          WorkerParameters params) {
        // A new worker is built on every call; nothing is cached here.
        return delegateFactory.get(appContext, params);
    }

    public static Provider<FeatureToggleSyncWorker_AssistedFactory> create(
            FeatureToggleSyncWorker_Factory delegateFactory) {
        // The returned provider always yields this single adapter instance.
        return InstanceFactory.create(new FeatureToggleSyncWorker_AssistedFactory_Impl(delegateFactory));
    }
}
