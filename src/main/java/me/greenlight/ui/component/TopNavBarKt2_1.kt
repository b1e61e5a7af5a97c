package me.greenlight.ui.component

import ms.ComposableSlot

internal class TopNavBarKt2_1 private constructor(): ComposableSlot {
  /**
   * No-op slot; the private constructor allows INSTANCE to be the only object.
   */
  public override fun invoke() {
  }

  companion object {
    public val INSTANCE: TopNavBarKt2_1 = TopNavBarKt2_1()
  }
}
