package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled Primary does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_1 : ComposableSlot {
  override fun invoke() {
  }
}
