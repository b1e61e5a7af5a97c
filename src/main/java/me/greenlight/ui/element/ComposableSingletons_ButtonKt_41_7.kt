package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled SecondaryNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_7 : ComposableSlot {
  override fun invoke() {
  }
}
