package me.greenlight.ui.element

import ms.ComposableSlot

/**
 * Empty body: invoking this slot for disabled Secondary does nothing.
 */
internal object ComposableSingletons_ButtonKt_41_2 : ComposableSlot {
  override fun invoke() {
  }
}
