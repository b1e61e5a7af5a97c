package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletons_ButtonKt_42 {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public fun invoke() {
    // The title is the section heading; the rows come from ComposableSingletons_ButtonKt_41.
    ColorPreviewTable.Horizontal(title = "Full With Icon Disabled", content = { ComposableSingletons_ButtonKt_41.invoke(this) })
  }
}
