package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for the disabled trailing Text button does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_6 : ComposableSlot {
  override fun invoke() {
  }
}
