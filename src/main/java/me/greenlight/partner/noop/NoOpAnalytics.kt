/*
 * Implements Analytics with a logEvent that discards every event name and payload, so nothing is
 * recorded.
 */
package me.greenlight.partner.noop

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.Analytics

@ExcludeFromGeneratedCoverageReport
internal object NoOpAnalytics : Analytics {

    @Suppress("EmptyFunctionBlock")
    override fun logEvent(name: String, payload: Map<String, Any?>) {}
}
