package me.greenlight.platform.featuretoggle;

import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * A Hilt module for worker: me.greenlight.platform.featuretoggle.UnauthenticatedFeatureToggleSyncWorker
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = UnauthenticatedFeatureToggleSyncWorker.class
)
public interface UnauthenticatedFeatureToggleSyncWorker_HiltModule {

    /**
     * Exposes this worker's assisted factory as a WorkerAssistedFactory within the singleton component.
     */
    @Binds
    @IntoMap
    @StringKey("me.greenlight.platform.featuretoggle.UnauthenticatedFeatureToggleSyncWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            UnauthenticatedFeatureToggleSyncWorker_AssistedFactory factory);
}
