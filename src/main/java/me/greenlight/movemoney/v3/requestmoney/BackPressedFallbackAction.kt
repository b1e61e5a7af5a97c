package me.greenlight.movemoney.v3.requestmoney

import androidx.activity.OnBackPressedDispatcher
import functions.ComposableSlot

private class BackPressedFallbackAction(
  private val backDispatcher: OnBackPressedDispatcher?
) : ComposableSlot {
  override fun invoke() {
    // With a null dispatcher, invoking this does nothing.
    backDispatcher?.onBackPressed()
  }
}
