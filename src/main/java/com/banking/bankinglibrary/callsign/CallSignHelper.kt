package com.banking.bankinglibrary.callsign

import android.os.SystemClock

/**
 * Coordinates the splash with a pending call-sign lookup (the device's stored log-in identity):
 * while one is pending, log-in waits for it, at most [MAX_WAIT_MS].
 */
object CallSignHelper {
    private const val MAX_WAIT_MS = 5000L

    /** Set while the call-sign authentication of log-in runs (none is started before log-in). */
    @Volatile private var pending = false
    @Volatile private var waitStartedAt = 0L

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
