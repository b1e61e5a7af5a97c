/*
 * Calls Component.TopNavBar.Back.Avatar with a title that wraps past one line, a no-op callback,
 * and "John" as the fifth argument.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt2 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Back.Avatar("This is a long nav bar title that goes beyond one line", TopNavBarKt2_1.INSTANCE, null, null, "John", null)
  }

  companion object {
    public val INSTANCE: TopNavBarKt2 = TopNavBarKt2()
  }
}
