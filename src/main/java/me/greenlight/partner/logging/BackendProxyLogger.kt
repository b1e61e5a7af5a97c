/*
 * Sends error reports to a backend logs endpoint, with at most one request in flight at a time.
 * log turns a Throwable into a Log tagged with the configured partner id and passes it to
 * logInternal. Under a lock on the instance, logInternal launches a coroutine on the default
 * dispatcher only when no job is active and the error-logging toggle is on. The coroutine clears
 * activeJob in its finally block, which frees the slot for the next log. Logs that arrive while a
 * send is pending are dropped, not queued.
 */
package me.greenlight.partner.logging

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.greenlight.common.extensions.DateExt
import me.greenlight.common.extensions.isFeatureToggleEnabled
import me.greenlight.partner.data.api.LogsApi
import me.greenlight.partner.features.GreenlightSDKDefaultFeaturesState
import me.greenlight.partner.features.toFeatureToggle
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider

@ExcludeFromGeneratedCoverageReport
internal class BackendProxyLogger @Inject constructor(
    private val logsApi: LogsApi,
    private val featureToggleProvider: FeatureToggleProvider,
    private val partnerLoggingConfig: PartnerLoggingConfig
) : SDKLogger {

    /**
     * Non-null while a send is pending; read and written only under the instance lock.
     */
    private var activeJob: Job? = null
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun isErrorLoggingEnabled(): Boolean =
        featureToggleProvider.isFeatureToggleEnabled(
            GreenlightSDKDefaultFeaturesState.errorLogging.toFeatureToggle()
        )

    private fun logInternal(log: Log) {
        synchronized(this) {
            if (activeJob == null && isErrorLoggingEnabled()) {
                // Started lazily so that activeJob is set before the body runs. With an eager
                // start, a fast send could null activeJob in finally before this assignment, which
                // would leave a finished job stored and block every later log.
                val job = coroutineScope.launch(start = CoroutineStart.LAZY) {
                    try {
                        logsApi.log(log)
                    } catch (e: Exception) {
                        // Failures while sending a log are ignored.
                    } finally {
                        synchronized(this@BackendProxyLogger) {
                            activeJob = null
                        }
                    }
                }
                activeJob = job
                job.start()
            }
        }
    }

    /**
     * Uses the given message, or else the throwable's own message or an empty string, for both
     * message fields; kind is the runtime class name.
     */
    private fun Throwable.toLog(
        partner: String,
        message: String? = null
    ): Log =
        with(this) {
            Log(
                message = message ?: this.message.orEmpty(),
                partner = partner,
                status = LogStatus.ERROR,
                error = ErrorInfo(
                    kind = this::class.java.name,
                    message = message ?: this.message.orEmpty(),
                    stack = stackTraceToString(),
                ),
                timestamp = DateExt.getCurrentTimeStamp(),
            )
        }

    override fun log(error: Throwable) {
        logInternal(error.toLog(partnerLoggingConfig.partnerLoggingId))
    }
}
