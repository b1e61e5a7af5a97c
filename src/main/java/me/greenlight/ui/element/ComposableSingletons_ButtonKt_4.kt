package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletons_ButtonKt_4 {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public fun invoke() {
    // The title is the section heading; the rows come from
    // ComposableSingletonsButtonKt3.
    ColorPreviewTable.Horizontal(title = "Small With Icon Only", content = ComposableSingletonsButtonKt3)
  }
}
