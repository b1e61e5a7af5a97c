package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TextFieldPreview23 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    // The value "254376" has six characters, matching length = 6.
    Code(
      Component.TextField,
      value = "254376",
      length = 6,
      passwordVisibility = true,
      onValueChange = TextFieldPreview23Input
    )
  }
}
