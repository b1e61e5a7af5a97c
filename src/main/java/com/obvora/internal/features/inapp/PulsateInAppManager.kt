/*
 * Tracks the resumed activity from lifecycle events. When an event response carries a valid in-app
 * message, shows the texts of its fronts, joined by new lines, in an alert dialog over that
 * activity. A message that arrives while no activity is resumed is dropped, not queued.
 */
package com.obvora.internal.features.inapp

import android.app.Activity
import android.app.AlertDialog
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

/**
 * Shows the in-app messages that events bring back, over the activity in front.
 */
class PulsateInAppManager : PulsateLifecycleListener() {
    /**
     * Cleared on pause only if the paused activity is the one stored. If activity B has resumed
     * before A's pause arrives, B stays current.
     */
    private var currentActivity: Activity? = null

    /**
     * Invalid messages are ignored, and so is a message that arrives when no activity is stored.
     */
    fun showInAppMessageFromEvent(inAppNotification: PulsateInAppNotification) {
        if (!inAppNotification.isValid) return
        val activity = currentActivity ?: return
        // runOnUiThread lets this be called from any thread. On the UI thread it runs at once;
        // otherwise it is posted there.
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setMessage(inAppNotification.front.joinToString("\n") { it.body })
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        when (event) {
            is PulsateActivityEvent.OnActivityResumed -> currentActivity = event.activity
            is PulsateActivityEvent.OnActivityPaused -> if (currentActivity === event.activity) currentActivity = null
        }
    }

    /**
     * These events do not affect which activity is current.
     */
    override fun onPulsateAppEvent(event: PulsateAppEvent) = Unit
    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) = Unit
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) = Unit
}
