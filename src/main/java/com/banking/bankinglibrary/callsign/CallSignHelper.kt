package com.banking.bankinglibrary.callsign

import android.os.SystemClock

/**
 * Coordinates the splash with a pending call-sign lookup (the device's stored log-in identity):
 * while one is pending, log-in waits for it, at most [MAX_WAIT_MS].
 */
object CallSignHelper {
    private const val MAX_WAIT_MS = 5000L

    @Volatile private var pending = false
    @Volatile private var waitStartedAt = 0L

    /** A lookup has started; log-in should wait for [finish]. */
    @JvmStatic
    fun begin() {
        pending = true
        waitStartedAt = 0L
    }

    @JvmStatic
    fun finish() {
        pending = false
    }

    /** True while a lookup is pending and no wait has started yet. */
    @JvmStatic
    fun needsWaiting(): Boolean = pending && waitStartedAt == 0L

    @JvmStatic
    fun startWaiting() {
        waitStartedAt = SystemClock.uptimeMillis()
    }

    /** True once no lookup is pending, or the wait has lasted its limit. */
    @JvmStatic
    fun isWaitingDone(): Boolean =
        !pending || (waitStartedAt != 0L && SystemClock.uptimeMillis() - waitStartedAt >= MAX_WAIT_MS)
}
