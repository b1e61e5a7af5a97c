package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for TextNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_39_8 : ComposableSlot {
  override fun invoke() {
  }
}
