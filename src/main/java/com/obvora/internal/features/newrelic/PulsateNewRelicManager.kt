/*
 * Stores crash and ANR stack traces in a local log store so they can be uploaded later.
 * Construction starts an ANR watchdog and installs this object as the process-wide default
 * uncaught exception handler, while keeping the previous handler. Each path turns the throwable
 * into a stack trace string and stores a row only when the trace contains "com.obvora", using a
 * launch on the IO supervisor scope. The crash path then passes the exception on to the previous
 * handler. SQLite disk-I/O and disk-full errors are not stored; they trigger a database cleanup
 * before being passed on.
 */
package com.obvora.internal.features.newrelic

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.github.anrwatchdog.ANRWatchDog
import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This class is to manage NewRelic
 */

@Singleton
class PulsateNewRelicManager @Inject constructor(
    private val mPulsateDataManager: PulsateDataManager,
    private val mUseCases: PulsateNewRelicUseCases
) :
    java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Logs through the debug logger under the New Relic flag and tag, and marks entry into each
     * handler.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_NEW_RELIC, PulsateLogTag.PULSATE_NEW_RELIC,
            message
        )
    }

    /**
     * Returns an empty string for null, so the callers' "com.obvora" check fails and nothing is
     * stored.
     */
    private fun throwableToString(e: Throwable?): String {
        if (e == null) {
            return ""
        }

        val sw = StringWriter()
        val pw = PrintWriter(sw)
        // printStackTrace also writes the "Caused by" chain, so a match in any cause's frames is
        // enough to store the trace.
        e.printStackTrace(pw)
        val sStackTrace = sw.toString() // stack trace as a string
        pw.close()

        return sStackTrace
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later inserts and
     * cleanups can still launch; work runs on IO threads.
     */
    private var mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Passed to every launch in this class; it looks up the manager through PulsateProvider's DI
     * graph, and caughtException only logs.
     */
    private val mHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
        }
    }

    ///////////////////////////////////////
    // ANR Watch Dog
    init {
        // Runs from the constructor, so watching starts once this singleton is created, and only
        // the main thread's stack is reported.
        ANRWatchDog().setReportMainThreadOnly()
            .setANRListener {
                anrException(it)
            }.start()
    }

    /**
     * Unlike a crash, nothing is forwarded afterwards and the process carries on; the row is
     * stored only when the trace mentions the package.
     */
    fun anrException(e: Throwable) {
        log("PulsateNewRelicManager - anrException")

        val sStackTrace = throwableToString(e)

        // If error came from our code
        // We want to log
        if (sStackTrace.contains("com.obvora")) {
            // Rows use the type "anr_exception", which keeps them apart from the "crash" rows
            // written by uncaughtException.
            mScope.launch(mHandler) {
                mUseCases.insertNewRelic.invoke(
                    PulsateNewRelicLog(
                        timestamp = System.currentTimeMillis(),
                        error = sStackTrace,
                        type = "anr_exception"
                    )
                )
            }
        }
    }

    ///////////////////////////////////////
    // Error Handler
    fun caughtException(e: Throwable) {
        log("PulsateNewRelicManager - caughtException")
    }

    ///////////////////////////////////////
    // Pulsate Error Handler
    fun caughtPulsateError(pulsateError: PulsateError) {
    }

    ///////////////////////////////////////
    // Uncaught Exception Handler
    private var defaultUEH: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Kotlin runs initializers in declaration order, so defaultUEH has already captured the
     * previous handler; swapping them would make forwarding call this handler again.
     */
    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        log("PulsateNewRelicManager - uncaughtException")

        // Storage errors are not logged as rows; the database is cleaned up instead.
        when (e) {
            is SQLiteDiskIOException, is SQLiteFullException -> {
                mScope.launch(mHandler) {
                    try {
                        mPulsateDataManager.exceptionCleanupDatabase()
                    } finally {
                        // The finally block runs the previous handler even if cleanup throws; it
                        // runs inside the launched coroutine, so this method returns first.
                        defaultUEH!!.uncaughtException(t, e)
                    }
                }
            }
            else -> {
                val sStackTrace = throwableToString(e)

                // If error came from our code
                // We want to log
                if (sStackTrace.contains("com.obvora")) {
                    mScope.launch(mHandler) {
                        try {
                            mUseCases.insertNewRelic.invoke(
                                PulsateNewRelicLog(
                                    timestamp = System.currentTimeMillis(),
                                    error = sStackTrace,
                                    type = "crash"
                                )
                            )
                        } finally {
                            defaultUEH!!.uncaughtException(t, e)
                        }
                    }
                } else {
                    defaultUEH!!.uncaughtException(t, e)
                }
            }
        }
    }

    /**
     * Suspends until the use case finishes and returns its Boolean result, so it must be called
     * from a coroutine.
     */
    suspend fun upload(): Boolean {
        log("PulsateNewRelicManager - upload")
        return mUseCases.uploadAndDeleteNewRelic.invoke()
    }
}
