package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for the trailing Text button does nothing.
 */
internal object ComposableSingletons_ButtonKt_39_6 : ComposableSlot {
  override fun invoke() {
  }
}
