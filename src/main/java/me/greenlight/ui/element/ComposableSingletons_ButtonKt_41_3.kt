package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled Tertiary does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_3 : ComposableSlot {
  override fun invoke() {
  }
}
