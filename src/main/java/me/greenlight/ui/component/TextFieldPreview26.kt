/*
 * Renders Component.TextField.Autocomplete with the text "Title" and two predictions, routing
 * selection, dismissal and text changes to three objects whose bodies are empty.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.ui.token.GLUiTheme

internal object TextFieldPreview26 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Component.TextField.Autocomplete(
      value = "Title",
      predictions = listOf(
        AutocompletePrediction(title = "Title1", subtitle = "Subtitle1", data = "Data1"),
        AutocompletePrediction(title = "Title2", subtitle = "Subtitle2", data = "Data2")
      ),
      onPredictionSelected = TextFieldPreview26Selected,
      onDismiss = TextFieldPreview26Dismiss,
      onValueChange = TextFieldPreview26Input,
      modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
  }
}
