/*
 * Hilt-built sync worker that loads toggles from only those injected loaders whose
 * requireAuthentication is false. It shares the foreground notification, dispatcher and exception
 * handling of its base class.
 */
package me.greenlight.platform.featuretoggle

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

@HiltWorker
class UnauthenticatedFeatureToggleSyncWorker
@AssistedInject
internal constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    @Named("featureToggleNotificationChannelID")
    private val channelID: String,
    @Named("featureToggleNotificationIcon")
    private val notificationIcon: Int,
    @Named("featureToggleDispatcher")
    private val dispatcher: CoroutineDispatcher,
    private val featureToggleWorkers: Set<@JvmSuppressWildcards FeatureToggleCoroutineWorker>
) : BaseFeatureToggleSyncWorker(
    context,
    workerParams,
    channelID,
    notificationIcon,
    dispatcher
) {
    override suspend fun fetchFeatureToggles(): Result {
        // The filter builds a new list before the loop starts. If no loader qualifies, the loop
        // does nothing and the worker reports success. The first false return ends the run with
        // failure and skips the remaining loaders.
        featureToggleWorkers.filter { !it.requireAuthentication }.forEach { featureToggleWorker ->
            if (!featureToggleWorker.loadFeatureToggles()) {
                return Result.failure()
            }
        }
        return Result.success()
    }
}
