package me.greenlight.movemoney.v2.withdraw

import androidx.compose.runtime.Composable

/**
 * Composable lambdas with sample data for the keypad screen, created once and shared.
 */
internal object `ComposableSingletons$KeypadScreenKt` {
  /**
   * Sample keypad screen with a fixed "$40" label; all three callbacks do nothing.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    KeypadScreen("Available to withdraw: $40", "Next", {}, {}, {})
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
