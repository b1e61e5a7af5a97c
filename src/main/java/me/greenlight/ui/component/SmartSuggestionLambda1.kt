/*
 * Renders one SmartSuggestion with a long subtitle, empty trailing text and isLoading false,
 * passing no-op lambdas for the button click and the trailing parameter.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object SmartSuggestionLambda1 {
  @Composable
  operator fun invoke() {
    SmartSuggestion(
      icon = Component,
      title = "Regular title length",
      subtitle =
          "Here is a really long subtitle that will span two lines and eventually will get cut off and truncated after three lines",
      trailingText = "",
      buttonText = "Get started",
      titleTestTag = null,
      isLoading = false,
      onButtonClick = {},
    ) {
    }
  }
}
