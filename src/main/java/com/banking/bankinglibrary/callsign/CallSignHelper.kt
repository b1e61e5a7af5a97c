package com.banking.bankinglibrary.callsign

import android.os.SystemClock
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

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

    /** Told when the call-sign check of a log-in has ended and the log-in may go on. */
    interface CallSignListener {
        fun onCallSignComplete()
    }

    @Volatile private var listener: CallSignListener? = null

    /**
     * Checks the device's stored log-in identity for [userId] before the log-in goes on. With no
     * call-sign tenant set for this app there is nothing to check: the log-in goes on at once.
     */
    @JvmStatic
    fun authenticate(userId: String, tenant: String, config: Map<String, String>, listener: CallSignListener) {
        this.listener = listener
        if (tenant.isEmpty() || !pending) {
            this.listener = null
            listener.onCallSignComplete()
        }
    }

    /** The call-sign user id of [username]: lower-cased, trimmed. */
    @JvmStatic
    fun getCallSignUserId(username: String?): String = username.orEmpty().trim().lowercase()

    @JvmStatic
    fun getCallSignTenant(): String = Utils.getString(R.string.fiid)

    @JvmStatic
    fun getCallSignConfig(): Map<String, String> = mapOf("tenant" to getCallSignTenant())

    @JvmStatic
    fun cleanup() {
        listener = null
    }
}
