/*
 * Renders Component.TextField.Code with a six-character value, codeLength 6 and passwordVisibility
 * true, sending edits to TextFieldPreview23Input.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TextFieldPreview23 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Component.TextField.Code(
      value = "254376",
      codeLength = 6,
      passwordVisibility = true,
      onChange = TextFieldPreview23Input
    )
  }
}
