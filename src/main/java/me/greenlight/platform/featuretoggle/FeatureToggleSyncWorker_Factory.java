/*
 * Builds FeatureToggleSyncWorker instances by combining two runtime arguments, the context and
 * WorkerParameters, with four injected values: a channel ID, a notification icon, a coroutine
 * dispatcher and a set of FeatureToggleCoroutineWorker. The assisted-factory adapter calls get,
 * which reads each provider and passes everything to the static newInstance in constructor order.
 */
package me.greenlight.platform.featuretoggle;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeatureToggleSyncWorker_Factory {
    private final Provider<String> channelIDProvider;

    /**
     * Boxed here but unboxed to int in newInstance, so a null from this provider throws
     * NullPointerException during get.
     */
    private final Provider<Integer> notificationIconProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Read anew on every get; the worker receives whatever set the provider returns at that
     * moment, and an empty set goes through without a check.
     */
    private final Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider;

    public FeatureToggleSyncWorker_Factory(Provider<String> channelIDProvider,
                                           Provider<Integer> notificationIconProvider,
                                           Provider<CoroutineDispatcher> dispatcherProvider,
                                           Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider) {
        this.channelIDProvider = channelIDProvider;
        this.notificationIconProvider = notificationIconProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.featureToggleWorkersProvider = featureToggleWorkersProvider;
    }

    public static FeatureToggleSyncWorker_Factory create(Provider<String> channelIDProvider,
                                                         Provider<Integer> notificationIconProvider,
                                                         Provider<CoroutineDispatcher> dispatcherProvider,
                                                         Provider<Set<FeatureToggleCoroutineWorker>> featureToggleWorkersProvider) {
        return new FeatureToggleSyncWorker_Factory(channelIDProvider, notificationIconProvider, dispatcherProvider, featureToggleWorkersProvider);
    }

    /**
     * Static so callers that already hold all six values can build the worker without providers.
     */
    public static FeatureToggleSyncWorker newInstance(Context appContext,
                                                      WorkerParameters workerParams, String channelID,
                                                      int notificationIcon, CoroutineDispatcher dispatcher,
                                                      Set<FeatureToggleCoroutineWorker> featureToggleWorkers) {
        return new FeatureToggleSyncWorker(appContext, workerParams, channelID, notificationIcon, dispatcher, featureToggleWorkers);
    }

    public FeatureToggleSyncWorker get(Context appContext,
                                       WorkerParameters workerParams) {
        // Providers are read left to right, one value each, for every worker built.
        return newInstance(appContext, workerParams, channelIDProvider.get(), notificationIconProvider.get(), dispatcherProvider.get(), featureToggleWorkersProvider.get());
    }

}
