/*
 * Passes a title long enough to wrap past one line, the text "Settings" and two callbacks to
 * Component.TopNavBar.Back.Button, using only the INSTANCE singleton.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt13 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Back.Button("This is a long nav bar title that goes beyond one line", "Settings", TopNavBarLambda13_1, TopNavBarLambda13_2)
  }

  companion object {
    public val INSTANCE: TopNavBarKt13 = TopNavBarKt13()
  }
}
