package me.greenlight.ui.component

import ms.ComposableSlot

/**
 * Does nothing, so dismissing leaves both predictions as they are.
 */
internal object TextFieldPreview26Dismiss : ComposableSlot {
  override fun invoke() {
  }
}
