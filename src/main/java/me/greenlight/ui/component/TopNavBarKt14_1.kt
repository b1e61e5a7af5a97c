package me.greenlight.ui.component

import ms.ComposableSlot

internal class TopNavBarKt14_1 private constructor(): ComposableSlot {
  /**
   * Empty body, so invoking this slot has no effect at all.
   */
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt14_1 = TopNavBarKt14_1()
  }
}
