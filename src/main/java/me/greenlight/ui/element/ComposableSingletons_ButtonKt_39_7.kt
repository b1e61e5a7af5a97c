package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for SecondaryNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_39_7 : ComposableSlot {
  override fun invoke() {
  }
}
