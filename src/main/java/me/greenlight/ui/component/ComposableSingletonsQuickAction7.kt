/*
 * Shows lambda1's content inside ColorPreviewTable.Horizontal, and lambda2 is what calls it.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletonsQuickAction7 {
@Composable
operator fun invoke() {
  ColorPreviewTable.Horizontal(content = ComposableSingletonsQuickAction.lambda1)
}
}
