/*
 * Sends intercepted events to Segment as screen calls, using the Analytics instance that
 * Analytics.with returns for the stored context.
 */
package me.greenlight.platform.analytics.reporter.segment

import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Properties

class SegmentScreenReporter(
    private val context: Context,
    eventInterceptor: SegmentEventInterceptor
) : SegmentReporter(
    eventInterceptor = eventInterceptor
) {
    override fun log(eventName: String, props: Properties?) {
        Analytics.with(context).screen(eventName, props)
    }
}
