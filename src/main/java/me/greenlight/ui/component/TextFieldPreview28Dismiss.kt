package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Takes no arguments and does nothing when it is invoked.
 */
internal object TextFieldPreview28Dismiss : ComposableSlot {
  override fun invoke() {
  }
}
