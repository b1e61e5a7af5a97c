/*
 * Renders Component.TextField.Autocomplete with the text "Title" and two predictions that carry
 * only a title and data, routing selection, dismissal and text changes to three separate objects
 * whose bodies are empty.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.ui.token.GLUiTheme

internal object TextFieldPreview25 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Component.TextField.Autocomplete(
      value = "Title",
      predictions = listOf(
        AutocompletePrediction(title = "Title1", data = "Data1"),
        AutocompletePrediction(title = "Title2", data = "Data2")
      ),
      onPredictionSelected = TextFieldPreview25Selected,
      onDismiss = TextFieldPreview25Dismiss,
      onValueChange = TextFieldPreview25Input,
      modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
  }
}
