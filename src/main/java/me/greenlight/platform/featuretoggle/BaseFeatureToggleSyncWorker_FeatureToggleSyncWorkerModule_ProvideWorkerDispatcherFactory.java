/*
 * Supplies the CoroutineDispatcher from the feature-toggle worker module. create hands out one
 * shared factory held in InstanceHolder, and every get calls the module again through
 * provideWorkerDispatcher.
 */
package me.greenlight.platform.featuretoggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseFeatureToggleSyncWorker_FeatureToggleSyncWorkerModule_ProvideWorkerDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideWorkerDispatcher();
    }

    public static BaseFeatureToggleSyncWorker_FeatureToggleSyncWorkerModule_ProvideWorkerDispatcherFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CoroutineDispatcher provideWorkerDispatcher() {
        // A null from the module throws here, so consumers never receive a null dispatcher.
        return Preconditions.checkNotNullFromProvides(BaseFeatureToggleSyncWorker.FeatureToggleSyncWorkerModule.INSTANCE.provideWorkerDispatcher());
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, which the JVM does at most once, so every
         * create returns this same object.
         */
        public static final BaseFeatureToggleSyncWorker_FeatureToggleSyncWorkerModule_ProvideWorkerDispatcherFactory INSTANCE = new BaseFeatureToggleSyncWorker_FeatureToggleSyncWorkerModule_ProvideWorkerDispatcherFactory();

        public static BaseFeatureToggleSyncWorker_FeatureToggleSyncWorkerModule_ProvideWorkerDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
