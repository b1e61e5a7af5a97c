/*
 * Runs a clicked call to action in an activity that shows nothing of its own. handleCTAClick
 * points an intent built by getIntent at this activity and starts it. onCreate then sends any
 * in-app events through the user manager, opens the destination with ACTION_VIEW when its type is
 * "url" and it is not empty, and finishes.
 */
package com.obvora.internal.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obvora.internal.Pulsate
import com.obvora.internal.common.PulsateConstants

/**
 * Carries out a clicked call to action: reports its in-app events and opens a URL destination.
 */
class PulsateCallToActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty covers an intent without this extra, so no events are sent.
        val events = intent.getStringArrayListExtra(EXTRA_IN_APP_EVENTS).orEmpty()
        if (events.isNotEmpty()) {
            Pulsate.getUserManager().createEvents(events)
        }
        val destination = intent.getStringExtra(EXTRA_DESTINATION).orEmpty()
        // The comparison is case-sensitive: a type of "URL" opens nothing.
        if (intent.getStringExtra(EXTRA_DESTINATION_TYPE) == "url" && destination.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination)))
        }
        // Finishing in every path keeps this activity from staying in the back stack.
        finish()
    }

    companion object {
        const val EXTRA_ORIGIN = "cta_origin"
        const val EXTRA_GUID = "cta_guid"
        const val EXTRA_EXPIRY = "cta_expiry"
        const val EXTRA_DESTINATION = "cta_destination"
        const val EXTRA_DESTINATION_TYPE = "cta_destination_type"
        const val EXTRA_IN_APP_EVENTS = "cta_in_app_events"

        /**
         * The origin is stored by its enum name. The event list is copied into an ArrayList
         * because the extra requires one.
         */
        fun getIntent(
            ctaOrigin: PulsateConstants.CTAOrigin, guid: String, expiry: String,
            destination: String, destinationType: String, inAppEvents: List<String>
        ): Intent = Intent()
            .putExtra(EXTRA_ORIGIN, ctaOrigin.name)
            .putExtra(EXTRA_GUID, guid)
            .putExtra(EXTRA_EXPIRY, expiry)
            .putExtra(EXTRA_DESTINATION, destination)
            .putExtra(EXTRA_DESTINATION_TYPE, destinationType)
            .putStringArrayListExtra(EXTRA_IN_APP_EVENTS, ArrayList(inAppEvents))

        /** From a non-activity context the activity starts in a new task. */
        fun handleCTAClick(activity: Activity?, context: Context, intent: Intent) {
            // setClass overrides any target the intent already had, so the click always lands in
            // this activity.
            intent.setClass(context, PulsateCallToActionActivity::class.java)
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
