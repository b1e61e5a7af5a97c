/*
 * Shows lambda3's disabled quick action inside ColorPreviewTable.Horizontal, and lambda4 is what
 * calls it.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletonsQuickAction9 {
@Composable
operator fun invoke() {
  ColorPreviewTable.Horizontal(content = ComposableSingletonsQuickAction.lambda3)
}
}
