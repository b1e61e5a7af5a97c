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
 * A Hilt module for worker: me.greenlight.platform.featuretoggle.FeatureToggleSyncWorker
 */
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = FeatureToggleSyncWorker.class
)
public interface FeatureToggleSyncWorker_HiltModule {

    /**
     * Exposes the assisted factory as a WorkerAssistedFactory within the singleton component.
     */
    @Binds
    @IntoMap
    @StringKey("me.greenlight.platform.featuretoggle.FeatureToggleSyncWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            FeatureToggleSyncWorker_AssistedFactory factory);
}
