package me.greenlight.sdui.analytics

import androidx.compose.runtime.Immutable

/**
 * This is the tracking object that is used to track the impressions and clicks of components.
 * @property namePrefix The prefix used to label and identify the impressions / clicks tracked.
 * @property properties The properties that will be sent with `namePrefix + Tapped`/`namePrefix +
 * Impressed` event.
 */
@Immutable
data class Tracking(
    val namePrefix: String,
    val properties: Map<String, Any>,
) {
    companion object {
        /**
         * Loggers skip any Tracking equal to this by value, meaning an empty prefix with no
         * properties.
         */
        val EMPTY = Tracking("", emptyMap())
    }
}
