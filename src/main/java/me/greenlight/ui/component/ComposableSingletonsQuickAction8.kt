/*
 * Draws one quick action with enabled = false and the shared no-op handler
 * ComposableSingletonsQuickAction8_1, so clicks do nothing. lambda3 calls it.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Icon

internal object ComposableSingletonsQuickAction8 {
@Composable
operator fun invoke(scope: ColumnScope) {
  Component.QuickAction.Base(icon = Icon.MoveMoney, title = "Add Money", onClick = ComposableSingletonsQuickAction8_1, enabled = false)
}
}
