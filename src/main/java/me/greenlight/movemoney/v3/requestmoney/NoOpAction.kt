package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

/**
 * Shared placeholder for any slot that needs an action but should do nothing.
 */
private object NoOpAction : ComposableSlot {
  override fun invoke() {
    // Intentional no-op
  }
}
