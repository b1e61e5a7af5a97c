/*
 * Hilt-built sync worker that runs each injected FeatureToggleCoroutineWorker in turn, whether or
 * not it requires authentication. The loaders arrive as a Dagger set, so the order in which they
 * run is the set's iteration order.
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
class FeatureToggleSyncWorker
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
    private val featureToggleWorkers: Set<@JvmSuppressWildcards FeatureToggleCoroutineWorker>,
) : BaseFeatureToggleSyncWorker(
    context,
    workerParams,
    channelID,
    notificationIcon,
    dispatcher
) {
    override suspend fun fetchFeatureToggles(): Result {
        // Stops at the first loader that returns false and reports failure, so the loaders after
        // it are skipped; an empty set yields success.
        featureToggleWorkers.forEach { featureToggleWorker ->
            if (!featureToggleWorker.loadFeatureToggles()) {
                return Result.failure()
            }
        }
        // Reached only when every loader returned true.
        return Result.success()
    }
}
