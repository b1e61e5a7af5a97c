package com.banking.bankinglibrary.activities.fragment

import com.banking.bankinglibrary.utils.PreferenceUtils
import java.io.Serializable

/** The out-of-band screens' shared state: one event waiting for a paused screen, and the fingerprint setting's state. */
object OobEventStore {
    private var pending: Serializable? = null

    fun logTag() = "OOB"

    /** The fingerprint preference value under which the fingerprint row is offered. */
    fun fingerprintPrefKey() = "approvals"

    fun pendingEvent(): Serializable? = pending

    fun setPendingEvent(event: Serializable?) {
        pending = event
    }

    fun saveFingerprintState(state: String) = PreferenceUtils.putString("oob_fingerprint_state", state)
}
