package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled Outlined does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_4 : ComposableSlot {
  override fun invoke() {
  }
}
