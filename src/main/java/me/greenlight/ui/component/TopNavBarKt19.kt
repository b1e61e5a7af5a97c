/*
 * Calls Component.TopNavBar.Close.Icon with a title, a no-op callback and the Calendar icon,
 * through the INSTANCE singleton.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Icon

internal class TopNavBarKt19 private constructor() {
  @Composable
  operator fun invoke() {
    val it = Icon.Calendar
    Component.TopNavBar.Close.Icon("Parent's Wallet", TopNavBarKt19_1.INSTANCE, it)
  }

  companion object {
    public val INSTANCE: TopNavBarKt19 = TopNavBarKt19()
  }
}
