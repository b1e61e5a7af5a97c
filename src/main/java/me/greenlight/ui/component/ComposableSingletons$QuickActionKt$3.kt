/*
 * Draws one quick action at a fixed 100.dp width with an empty click handler, leaving
 * alwaysShowTitle at its default, unlike the otherwise identical QuickActionKt$4.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Icon

internal object `ComposableSingletons$QuickActionKt$3` : @Composable () -> Unit { @Composable override fun invoke() {
Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Add Money", modifier = Modifier.width(width = 100.dp), onClick = {  })
}
}
