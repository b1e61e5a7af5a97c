package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.s_2;

import e1.b_2;

/**
 * The Impl's create narrows the return type to UnauthenticatedFeatureToggleSyncWorker.
 */
public interface UnauthenticatedFeatureToggleSyncWorker_AssistedFactory extends b_2<UnauthenticatedFeatureToggleSyncWorker> {
    s_2 create(Context appContext, WorkerParameters params);
}
