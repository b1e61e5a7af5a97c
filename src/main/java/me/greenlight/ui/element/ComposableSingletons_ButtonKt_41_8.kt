package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled TextNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_8 : ComposableSlot {
  override fun invoke() {
  }
}
