/*
 * Shows quick-action buttons in a column of three rows holding four, three and two buttons. Rows
 * and the column share the theme's medium spacing. This object is the content handed to the
 * Surface in `ComposableSingletons$QuickActionKt$2`.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Icon
import me.greenlight.ui.token.GLUiTheme

internal object `ComposableSingletons$QuickActionKt$14` : @Composable () -> Unit { @Composable override fun invoke() {
Column(verticalArrangement = Arrangement.spacedBy(space = GLUiTheme.spacing.md), horizontalAlignment = Alignment.Start) {
Row(horizontalArrangement = Arrangement.spacedBy(space = GLUiTheme.spacing.md), verticalAlignment = Alignment.Top) {
// Giving every button weight 1f splits a row's width evenly once the gaps are taken out, so each
// of these four gets a quarter of what is left after three md gaps.
Component.QuickAction.Base(icon = Icon.Add, title = "Add money", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Move money", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.Card, title = "Card details", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.More, title = "More options", modifier = Modifier.weight(1f), onClick = {})
}
Row(horizontalArrangement = Arrangement.spacedBy(space = GLUiTheme.spacing.md), verticalAlignment = Alignment.Top) {
Component.QuickAction.Base(icon = Icon.Add, title = "Add money", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Move money", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.Card, title = "Card details", modifier = Modifier.weight(1f), onClick = {})
}
// With two equal weights, each button takes half the width left after one gap. Every onClick here
// is an empty lambda.
Row(horizontalArrangement = Arrangement.spacedBy(space = GLUiTheme.spacing.md), verticalAlignment = Alignment.Top) {
Component.QuickAction.Base(icon = Icon.Card, title = "Card details", modifier = Modifier.weight(1f), onClick = {})
Component.QuickAction.Base(icon = Icon.More, title = "More options", modifier = Modifier.weight(1f), onClick = {})
}
}
}
}
