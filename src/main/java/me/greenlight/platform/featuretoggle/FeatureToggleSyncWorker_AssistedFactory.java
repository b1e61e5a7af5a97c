package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * create returns the FeatureToggleSyncWorker itself, not only a ListenableWorker.
 */
public interface FeatureToggleSyncWorker_AssistedFactory extends WorkerAssistedFactory<FeatureToggleSyncWorker> {
    FeatureToggleSyncWorker create(Context appContext, WorkerParameters params);
}
