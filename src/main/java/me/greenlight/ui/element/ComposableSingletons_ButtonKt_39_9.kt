package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for TertiaryNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_39_9 : ComposableSlot {
  override fun invoke() {
  }
}
