/*
 * Runs feature toggle synchronization as a WorkManager coroutine job that is shown as an ongoing
 * foreground notification. Callers enqueue a concrete subclass through enqueue under one shared
 * unique work name and observe it through getStatus. When WorkManager runs the job, doWork
 * switches to the injected dispatcher, promotes the work to the foreground, then hands off to the
 * subclass's fetchFeatureToggles. Any exception thrown along that path becomes a failure result.
 * The nested Hilt module supplies Dispatchers.IO as the named dispatcher that the subclasses
 * receive.
 */
package me.greenlight.platform.featuretoggle

import android.app.Notification
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseFeatureToggleSyncWorker
internal constructor(
    private val context: Context,
    private val workerParams: WorkerParameters,
    private val channelID: String,
    private val notificationIcon: Int,
    private val dispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val WORK_NAME = "synchronize_feature_toggles"
        private const val NOTIFICATION_ID = 8675
        @SuppressWarnings("MaxLineLength")
        private const val NOTIFICATION_TITLE = "Fetching account data..."

        fun enqueue(
            workManager: WorkManager,
            coroutineWorker: Class<out BaseFeatureToggleSyncWorker>
        ) {
            // KEEP ignores a new request while work under this name is still pending or running,
            // whichever subclass is passed, so only one sync of this name is in flight at a time.
            workManager.enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.from(coroutineWorker)
            )
        }

        /**
         * Reports every work request under the shared name, no matter which subclass enqueued it.
         */
        fun getStatus(workManager: WorkManager): LiveData<List<WorkInfo>> =
            workManager.getWorkInfosForUniqueWorkLiveData(WORK_NAME)
    }

    internal fun createForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            NOTIFICATION_ID,
            createNotification()
        )
    }

    private fun createNotification(): Notification {
        val builder = Notification.Builder(context)
            .setContentTitle(NOTIFICATION_TITLE)
            .setSmallIcon(notificationIcon)
            .setOngoing(true)
        builder.setChannelId(channelID)
        return builder.build()
    }

    /**
     * Called to start running featureToggle loading process.
     */
    override suspend fun doWork(): Result {
        return withContext(dispatcher) {
            // Exceptions from either setForeground or the subclass are turned into Result.failure
            // instead of propagating out of the worker.
            runCatching {
                setForeground(createForegroundInfo())
                fetchFeatureToggles()
            }.getOrElse { Result.failure() }
        }
    }

    abstract suspend fun fetchFeatureToggles(): Result

    @Module
    @InstallIn(SingletonComponent::class)
    object FeatureToggleSyncWorkerModule {
        @Provides
        @Named("featureToggleDispatcher")
        fun provideWorkerDispatcher(): CoroutineDispatcher {
            return Dispatchers.IO
        }
    }
}
