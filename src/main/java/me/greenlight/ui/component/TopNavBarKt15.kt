/*
 * Calls Component.TopNavBar.Close.Base with a title and a no-op callback, through the INSTANCE
 * singleton.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt15 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Close.Base("Parent's Wallet", TopNavBarKt15_1.INSTANCE)
  }

  companion object {
    public val INSTANCE: TopNavBarKt15 = TopNavBarKt15()
  }
}
