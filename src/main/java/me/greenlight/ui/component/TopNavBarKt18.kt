/*
 * Calls Component.TopNavBar.Close.Avatar with a title, a no-op callback, seven null arguments and
 * then false for the last two arguments.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt18 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Close.Avatar("Parent's Wallet", TopNavBarKt18_1.INSTANCE, null, null, null, null, null, null, null, false, false)
  }

  companion object {
    public val INSTANCE: TopNavBarKt18 = TopNavBarKt18()
  }
}
