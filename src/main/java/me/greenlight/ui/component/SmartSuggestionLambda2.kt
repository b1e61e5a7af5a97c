/*
 * Makes the same SmartSuggestion call as SmartSuggestionLambda1, differing only in isLoading being
 * true, so the pair covers the non-loading and loading variants.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object SmartSuggestionLambda2 {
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
      isLoading = true,
      onButtonClick = {},
    ) {
    }
  }
}
