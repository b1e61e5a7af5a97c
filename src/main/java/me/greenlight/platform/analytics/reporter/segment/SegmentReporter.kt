/*
 * Base for Segment reporters. reportEvent runs the payload and the name through an optional
 * interceptor, converts the resulting payload into Segment Properties, and passes both to the
 * subclass's log method.
 */
package me.greenlight.platform.analytics.reporter.segment

import com.segment.analytics.Properties
import me.greenlight.platform.analytics.BaseAnalytics

abstract class SegmentReporter constructor(
    private val eventInterceptor: SegmentEventInterceptor? = null
) : BaseAnalytics.EventReporter {

    /**
     * Define your logevent using provided instances
     */
    abstract fun log(eventName: String, props: Properties?)

    override fun reportEvent(name: String, payload: Map<String, Any?>) {
        // A null result from the interceptor keeps the original payload.
        val interceptedPayload = eventInterceptor?.interceptPayload(payload) ?: payload
        // An event is logged only when an interceptor exists and returns a non-null name, so
        // without an interceptor nothing is sent.
        eventInterceptor?.interceptEventName(name)?.let { eventNameOverride ->
            val props = if (interceptedPayload.isNotEmpty()) {
                Properties(interceptedPayload.size).apply {
                    for ((k, v) in interceptedPayload) {
                        put(k, v)
                    }
                }
            } else null
            log(eventNameOverride, props)
        }
    }

    interface SegmentEventInterceptor {

        fun interceptPayload(payload: Map<String, Any?>): Map<String, Any?>?

        fun interceptEventName(eventName: String): String?
    }
}
