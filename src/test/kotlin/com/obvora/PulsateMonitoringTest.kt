/*
 * Checks two monitoring jobs of the started SDK. The first is its uncaught-exception handler: it
 * records a crash in the SDK's database only when the stack names a class under the SDK's internal
 * package, and it passes every crash on to the handler installed before it. The second is the
 * screen-time record written when an activity pauses. Both tests start a fresh SDK and read their
 * results back from its Room database.
 */
package com.obvora

import android.app.Activity
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.internal.PulsateProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulsateMonitoringTest {
    /**
     * Guarded by its own lock in both the handler and the waitFor check, so the polling thread
     * reads a consistent list.
     */
    private val passedOn = mutableListOf<Throwable>()

    /**
     * The SDK's wrapping handler is process-wide, so it is cleared here to keep it out of the next
     * test.
     */
    @After
    fun restore() = Thread.setDefaultUncaughtExceptionHandler(null)

    /**
     * Each exception's only frame names the given class, so the class's package is the only
     * difference between the two crashes.
     */
    private fun crash(className: String) = IllegalStateException("boom").apply {
        stackTrace = arrayOf(StackTraceElement(className, "run", "Source.kt", 7))
    }

    @Test
    fun crashInTheSdkIsRecordedThenPassedOnAndOthersOnlyPassedOn() {
        // This handler is installed before startPulsate so the SDK's handler, fetched right after,
        // wraps it and forwards to it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(passedOn) { passedOn += e } }
        startPulsate(PulsateAuthData("app", "key"), "http://127.0.0.1:9")
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val sdkCrash = crash("com.obvora.internal.Something")
        val appCrash = crash("com.example.App")

        handler.uncaughtException(Thread.currentThread(), appCrash)
        handler.uncaughtException(Thread.currentThread(), sdkCrash)
        // Both crashes, the app's included, must reach the earlier handler before the database is
        // read.
        waitFor { synchronized(passedOn) { passedOn.size == 2 } }

        val logs = PulsateProvider.getDI().appDatabase().pulsateNewRelicDao().getAll().filter { it.type == "crash" }
        assertEquals(1, logs.size)
        // Of the two crashes, only the one whose frame is under the internal package was recorded.
        assertEquals(true, logs[0].error.contains("com.obvora.internal.Something"))
    }

    @Test
    fun activityTimeOnScreenIsRecordedOnPause() {
        startPulsate(PulsateAuthData("app", "key"), "http://127.0.0.1:9")
        val records = PulsateProvider.getDI().appDatabase().pulsateAnalyticsDao()

        // A plain Activity is used, so the recorded screen name is its simple class name. setup()
        // runs it to resumed and pause() triggers the record.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        waitFor { records.getAll().isNotEmpty() }

        val record = records.getAll().single()
        assertEquals("Activity", record.screen)
        assertEquals(true, record.endAt >= record.startAt)
    }
}
