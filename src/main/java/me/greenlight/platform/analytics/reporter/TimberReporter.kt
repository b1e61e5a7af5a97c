/*
 * Writes each event name and its payload as a debug log line through Timber, tagged with the
 * class's simple name.
 */
package me.greenlight.platform.analytics.reporter

import me.greenlight.platform.analytics.BaseAnalytics
import timber.log.Timber

open class TimberReporter : BaseAnalytics.EventReporter {

    override fun reportEvent(
        name: String,
        payload: Map<String, Any?>
    ) {
        Timber.tag(TAG!!).d("onEvent(name: $name, payload: $payload)")
    }

    companion object {
        val TAG = TimberReporter::class.simpleName
    }
}
