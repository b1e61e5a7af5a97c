/*
 * Nullable-field counterpart of ScreenTracking, holding a screen name and property map.
 */
package me.greenlight.sdui.analytics

import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(
    reason = "Data holder class with no logic",
)
data class ScreenTrackingResponse(
    val name: String?,
    val properties: Map<String, Any>?,
)
