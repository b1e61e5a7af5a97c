/*
 * Creates UnauthenticatedFeatureToggleSyncWorker objects from the context and WorkerParameters
 * passed in at run time plus four injected values: a channel ID, a notification icon, a coroutine
 * dispatcher and the set of FeatureToggleCoroutineWorker. Its assisted-factory adapter calls get,
 * which reads each provider once and hands all six values to the static newInstance in constructor
 * order.
 */
package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UnauthenticatedFeatureToggleSyncWorker_Factory {
    private final Provider<String> channelIDProvider;

    /**
     * newInstance takes an int, so a null Integer from this provider fails with
     * NullPointerException when get unboxes it.
     */
    private final Provider<Integer> notificationIconProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Fetched again on each get, so each worker receives the set as the provider returns it at
     * build time.
     */
    private final Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider;

    public UnauthenticatedFeatureToggleSyncWorker_Factory(Provider<String> channelIDProvider,
                                                          Provider<Integer> notificationIconProvider,
                                                          Provider<CoroutineDispatcher> dispatcherProvider,
                                                          Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider) {
        this.channelIDProvider = channelIDProvider;
        this.notificationIconProvider = notificationIconProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.featureToggleWorkersProvider = featureToggleWorkersProvider;
    }

    public static UnauthenticatedFeatureToggleSyncWorker_Factory create(
            Provider<String> channelIDProvider, Provider<Integer> notificationIconProvider,
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider) {
        return new UnauthenticatedFeatureToggleSyncWorker_Factory(channelIDProvider, notificationIconProvider, dispatcherProvider, featureToggleWorkersProvider);
    }

    /**
     * Usable without providers when all six values are already at hand.
     */
    public static UnauthenticatedFeatureToggleSyncWorker newInstance(
            Context appContext, WorkerParameters workerParams,
            String channelID, int notificationIcon, CoroutineDispatcher dispatcher,
            Set<FeatureToggleCoroutineWorker> featureToggleWorkers) {
        return new UnauthenticatedFeatureToggleSyncWorker(appContext, workerParams, channelID, notificationIcon, dispatcher, featureToggleWorkers);
    }

    public UnauthenticatedFeatureToggleSyncWorker get(Context appContext,
                                                      WorkerParameters workerParams) {
        // Every worker built triggers one call to each of the four providers.
        return newInstance(appContext, workerParams, channelIDProvider.get(), notificationIconProvider.get(), dispatcherProvider.get(), featureToggleWorkersProvider.get());
    }

}
