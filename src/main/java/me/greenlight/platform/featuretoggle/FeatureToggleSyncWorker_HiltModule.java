package me.greenlight.platform.featuretoggle;

import androidx.work.ListenableWorker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * A Hilt module for worker: me.greenlight.platform.featuretoggle.FeatureToggleSyncWorker
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = FeatureToggleSyncWorker.class
)
public interface FeatureToggleSyncWorker_HiltModule {

    /**
     * Exposes the assisted factory as a WorkerAssistedFactory within the singleton component.
     */
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            FeatureToggleSyncWorker_AssistedFactory factory);
}
