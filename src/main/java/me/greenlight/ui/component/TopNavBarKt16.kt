/*
 * Calls Component.TopNavBar.Close.Avatar with a title and a no-op callback, with "John" as the
 * seventh argument and all other arguments null.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal class TopNavBarKt16 private constructor() {
  @Composable
  operator fun invoke() {
    Component.TopNavBar.Close.Avatar("Parent's Wallet", TopNavBarKt16_1.INSTANCE, null, null, null, null, "John", null)
  }

  companion object {
    public val INSTANCE: TopNavBarKt16 = TopNavBarKt16()
  }
}
