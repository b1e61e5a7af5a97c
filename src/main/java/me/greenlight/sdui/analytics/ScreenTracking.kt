package me.greenlight.sdui.analytics

import androidx.compose.runtime.Immutable

/**
 * Data class for screen tracking.
 * @property name  The name of the screen.
 * @property properties The properties of the screen.
 */
@Immutable
data class ScreenTracking(
    val name: String,
    val properties: Map<String, Any>,
) {
    companion object {
        /**
         * Screen impressions equal to this value are skipped and log nothing.
         */
        val EMPTY = ScreenTracking("", emptyMap())
    }
}
