/*
 * Runs a Retriable's fetch and passes the result to its success handler, rerunning both after an
 * exception, a handler failure or a null when a body is expected; cancellation is always rethrown,
 * and once attempts run out the failure is dropped without throwing.
 */
package me.greenlight.partner.data

import kotlin.coroutines.cancellation.CancellationException

public class RetryStrategy<in T : Any>(
    private val retriable: Retriable<T>,
    private val expectResponseBody: Boolean = true,
    times: Int = 1
) {
    /**
     * Never reset, so times = 1 gives two attempts in all.
     */
    private var retryAttempts: Int = times

    private fun canRetryAgain() = retryAttempts > 0

    private suspend fun retryAfterError() {
        if (!canRetryAgain()) return
        retryAttempts--
        run()
    }

    public suspend fun run() {
        val result: T? = try {
            retriable.retryFailedAction()
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            retryAfterError()
            return
        }

        try {
            if (result == null && expectResponseBody) {
                retryAfterError()
                return
            }
            // A missing body is passed on as is when none is expected
            @Suppress("UNCHECKED_CAST")
            retriable.onDataFetchedSuccessfully(result as T)
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            retryAfterError()
            return
        }
    }
}
