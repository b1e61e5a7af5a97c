/*
 * Implements Analytics by discarding every event, since logEvent has an empty body.
 */
package me.greenlight.platform.analytics

import me.greenlight.platform.foundation.Analytics

class LoggingAnalytics : Analytics {
    override fun logEvent(name: String, payload: Map<String, Any?>) {
    }

    companion object {
        private const val TAG = "Analytics"
    }
}
