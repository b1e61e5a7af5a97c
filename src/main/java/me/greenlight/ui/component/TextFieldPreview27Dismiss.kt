package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Does nothing, so dismissing leaves the predictions and disclaimer as they are.
 */
internal object TextFieldPreview27Dismiss : ComposableSlot {
  override fun invoke() {
  }
}
