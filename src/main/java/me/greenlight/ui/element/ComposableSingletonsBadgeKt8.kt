/*
 * Lays out six badges in a column aligned to the top and to the start edge. Each badge comes from
 * Element.Badge.byName with a type string, a message and the same avatar name in place of an icon.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ComposableSingletonsBadgeKt8() {
  Column(modifier = Modifier,
  verticalArrangement = Arrangement.Top,
  horizontalAlignment = Alignment.Start) {
    Element.Badge.byName(type = "neutral", message = "Neutral badge", avatarName = "Alex")
    Element.Badge.byName(type = "positive", message = "Positive badge", avatarName = "Alex")
    Element.Badge.byName(type = "negative", message = "Negative badge", avatarName = "Alex")
    Element.Badge.byName(type = "warning", message = "Warning badge", avatarName = "Alex")
    Element.Badge.byName(type = "accent", message = "Accent badge", avatarName = "Alex")
    // As in the rows above, only the type and the message change; "unknown" is the one type string
    // that is not among the other five.
    Element.Badge.byName(type = "unknown", message = "Unknown type badge", avatarName = "Alex")
  }
}
