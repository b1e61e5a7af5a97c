/*
 * Lays out four quick actions in a 300dp row, each with a no-op click handler, and tops aligned.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsQuickAction5 {
@Composable
operator fun invoke() {
  // Each item has weight 1f, so the three spacing.md gaps are taken out of the 300dp first and the
  // rest is split in four. With a 16dp gap, that is (300 - 48) / 4 = 63dp per action.
  Row(modifier = Modifier.width(300.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
    Component.QuickAction.Base(icon = Icon.Add, title = "Add money", modifier = Modifier.weight(1.0f), onClick = {})
    Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Move money", modifier = Modifier.weight(1.0f), onClick = {})
    Component.QuickAction.Base(icon = Icon.Card, title = "Card details", modifier = Modifier.weight(1.0f), onClick = {})
    Component.QuickAction.Base(icon = Icon.More, title = "More options", modifier = Modifier.weight(1.0f), onClick = {})
  }
}
}
