package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambdas for the withdraw flow, created once and shared.
 */
internal object `ComposableSingletons$WithdrawFlowKt` {
  /**
   * Loading content that fills all available space; held in a mutable field, so it can be swapped.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    Loading(Modifier.fillMaxSize())
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
