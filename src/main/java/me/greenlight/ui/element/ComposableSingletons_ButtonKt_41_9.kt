package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled TertiaryNegative does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_9 : ComposableSlot {
  override fun invoke() {
  }
}
