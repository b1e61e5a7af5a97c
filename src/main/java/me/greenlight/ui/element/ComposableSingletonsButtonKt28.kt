package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

/**
 * Lays out the loading buttons of [ComposableSingletonsButtonKt27] in a horizontal preview table.
 */
internal val ComposableSingletonsButtonKt28: @Composable () -> Unit = {
  ColorPreviewTable.Horizontal(title = "Button.ByName(loading=true)", content = ComposableSingletonsButtonKt27)
}
