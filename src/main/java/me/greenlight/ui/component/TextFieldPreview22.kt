/*
 * Renders a Clearable text field with fixed filled-in text and a placeholder, sending its action
 * to TextFieldPreview22Action.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TextFieldPreview22 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Clearable(
      Component.TextField,
      value = "Filled out input",
      placeholder = "Placeholder",
      onAction = TextFieldPreview22Action
    )
  }
}
