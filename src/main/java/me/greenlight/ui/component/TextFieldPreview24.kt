/*
 * Renders Component.TextField.Secret with fixed text and a placeholder, passing each value change
 * to TextFieldPreview24Input.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TextFieldPreview24 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Component.TextField.Secret(
      value = "Password",
      placeholder = "Placeholder",
      onValueChange = TextFieldPreview24Input
    )
  }
}
