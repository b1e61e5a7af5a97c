/*
 * Declares the assisted factory for UnauthenticatedFeatureToggleSyncWorker, taking only the
 * context and worker parameters at call time; the remaining dependencies come from the
 * implementing class.
 */
package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * create returns the UnauthenticatedFeatureToggleSyncWorker itself, not only a ListenableWorker.
 */
public interface UnauthenticatedFeatureToggleSyncWorker_AssistedFactory extends WorkerAssistedFactory<UnauthenticatedFeatureToggleSyncWorker> {
    UnauthenticatedFeatureToggleSyncWorker create(Context appContext, WorkerParameters params);
}
