/*
 * Renders Component.TextField.Autocomplete with the text "Title", two predictions with subtitles
 * and themed padding, and routes selection, dismissal and text changes to objects whose bodies are
 * empty.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.ui.token.GLUiTheme

internal object TextFieldPreview27 : @Composable (() -> Unit) {
  @Composable
  override fun invoke() {
    Component.TextField.Autocomplete(
      value = "Title",
      predictions = listOf(
        AutocompletePrediction(title = "Title1", subtitle = "Subtitle1", data = "Data"),
        AutocompletePrediction(title = "Title2", subtitle = "Subtitle2", data = "Data2")
      ),
      onPredictionSelected = TextFieldPreview27Selected,
      onDismiss = TextFieldPreview27Dismiss,
      onValueChange = TextFieldPreview27Input,
      modifier = Modifier.padding(GLUiTheme.spacing.md),
      disclaimer = "Disclaimer"
    )
  }
}
