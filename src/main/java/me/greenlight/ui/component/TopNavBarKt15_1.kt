package me.greenlight.ui.component

import ms.ComposableSlot

internal class TopNavBarKt15_1 private constructor(): ComposableSlot {
  /**
   * Empty slot body; calling it draws nothing and changes no state.
   */
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt15_1 = TopNavBarKt15_1()
  }
}
