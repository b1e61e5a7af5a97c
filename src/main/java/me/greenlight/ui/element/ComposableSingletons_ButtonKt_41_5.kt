package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for the disabled leading Text button does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_5 : ComposableSlot {
  override fun invoke() {
  }
}
