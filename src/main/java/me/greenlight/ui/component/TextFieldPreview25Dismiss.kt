package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Does nothing, so dismissing leaves the predictions list as it is.
 */
internal object TextFieldPreview25Dismiss : ComposableSlot {
  override fun invoke() {
  }
}
