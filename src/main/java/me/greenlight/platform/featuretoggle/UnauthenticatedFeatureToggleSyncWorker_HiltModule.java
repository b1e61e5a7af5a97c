package me.greenlight.platform.featuretoggle;

import androidx.work.ListenableWorker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * A Hilt module for worker: me.greenlight.platform.featuretoggle.UnauthenticatedFeatureToggleSyncWorker
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = UnauthenticatedFeatureToggleSyncWorker.class
)
public interface UnauthenticatedFeatureToggleSyncWorker_HiltModule {

    /**
     * Exposes this worker's assisted factory as a WorkerAssistedFactory within the singleton component.
     */
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            UnauthenticatedFeatureToggleSyncWorker_AssistedFactory factory);
}
