/*
 * Lays out six badges in a column aligned to the top and to the start edge. Each badge comes from
 * Element.Badge.byName with only a type string and a message, and no icon or avatar argument.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ComposableSingletonsBadgeKt9() {
  Column(modifier = Modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start) {
    Element.Badge.byName(type = "neutral", message = "Neutral badge")
    Element.Badge.byName(type = "positive", message = "Positive badge")
    Element.Badge.byName(type = "negative", message = "Negative badge")
    Element.Badge.byName(type = "warning", message = "Warning badge")
    Element.Badge.byName(type = "accent", message = "Accent badge")
    // The final row passes "unknown" as its type, the one value outside the neutral, positive,
    // negative, warning and accent set.
    Element.Badge.byName(type = "unknown", message = "Unknown type badge")
  }
}
