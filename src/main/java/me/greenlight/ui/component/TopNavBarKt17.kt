/*
 * Calls Component.TopNavBar.Close.Avatar with a title, a no-op callback and the six remaining
 * arguments all null.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt17 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Close.Avatar("Parent's Wallet", TopNavBarKt17_1.INSTANCE, null, null, null, null, null, null)
  }

  companion object {
    public val INSTANCE: TopNavBarKt17 = TopNavBarKt17()
  }
}
