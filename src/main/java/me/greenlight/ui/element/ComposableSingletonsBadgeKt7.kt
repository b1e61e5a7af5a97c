/*
 * Lays out six badges in one column, stacked from the top and aligned to the start edge. Each
 * badge comes from Element.Badge.byName with a type string, a message and the CheckCircle icon.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ComposableSingletonsBadgeKt7() {
  Column(modifier = Modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start) {
    Element.Badge.byName(type = "neutral", message = "Neutral badge", icon = Icon.CheckCircle)
    Element.Badge.byName(type = "positive", message = "Positive badge", icon = Icon.CheckCircle)
    Element.Badge.byName(type = "negative", message = "Negative badge", icon = Icon.CheckCircle)
    Element.Badge.byName(type = "warning", message = "Warning badge", icon = Icon.CheckCircle)
    Element.Badge.byName(type = "accent", message = "Accent badge", icon = Icon.CheckCircle)
    // Only this last row passes the type string "unknown", which is outside the five names used
    // above; every other argument has the same shape.
    Element.Badge.byName(type = "unknown", message = "Unknown type badge", icon = Icon.CheckCircle)
  }
}
