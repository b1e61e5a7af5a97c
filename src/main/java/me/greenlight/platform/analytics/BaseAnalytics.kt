package me.greenlight.platform.analytics

import me.greenlight.platform.foundation.Analytics

open class BaseAnalytics(
    val configuration: EventConfiguration
) : Analytics {

    override fun logEvent(name: String, payload: Map<String, Any?>) {
        // The configuration picks the reporters per event. An empty list drops the event.
        val reporters = configuration.getReportersForEvent(eventName = name, payload)

        // Reporters run in list order with the same name and payload. An exception from one skips
        // the rest.
        reporters.forEach {
            it.reportEvent(name, payload)
        }
    }

    /**
     *  The reporter is primarily just simple interface for logging
     *  in multiple ways.
     */
    interface EventReporter {
        /**
         * The payload defaults to empty for name-only events.
         */
        fun reportEvent(
            name: String,
            payload: Map<String, Any?> = mapOf()
        )
    }

    /**
     *  The event configuration tells what events to report
     *  which events to NOT report and where to report.
     */
    interface EventConfiguration {
        fun getReportersForEvent(
            eventName: String,
            payload: Map<String, Any?>
        ): List<EventReporter>
    }
}
