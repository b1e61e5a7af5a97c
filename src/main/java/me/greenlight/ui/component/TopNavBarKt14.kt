/*
 * Calls Component.TopNavBar.Back.Button with a title, "Settings" and two no-op callbacks.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Icon

internal class TopNavBarKt14 private constructor() {
  @Composable
  operator fun invoke() {
    val it = Icon.Settings
    // The fifth argument is null and the last is the Settings icon.
    Component.TopNavBar.Back.Button("Parent's Wallet", "Settings", TopNavBarKt14_1.INSTANCE, TopNavBarKt14_2.INSTANCE, null, it)
  }

  companion object {
    public val INSTANCE: TopNavBarKt14 = TopNavBarKt14()
  }
}
