package me.greenlight.platform.featuretoggle;

import androidx.work.s_2;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

import e1.b_2;

/**
 * A Hilt module for worker: me.greenlight.platform.featuretoggle.FeatureToggleSyncWorker
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = FeatureToggleSyncWorker.class
)
public interface FeatureToggleSyncWorker_HiltModule {

    /**
     * Exposes the assisted factory as a b_2 within the singleton component.
     */
    b_2<? extends s_2> bind(
            FeatureToggleSyncWorker_AssistedFactory factory);
}
