/*
 * Draws the same 100.dp-wide quick action as QuickActionKt$3 but passes alwaysShowTitle = false,
 * so that flag is the only difference between the two.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.element.Icon

internal object `ComposableSingletons$QuickActionKt$4` : @Composable () -> Unit { @Composable override fun invoke() {
Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Add Money", modifier = Modifier.width(width = 100.dp), onClick = {  }, alwaysShowTitle = false)
}
}
