/*
 * Holds two sample lambdas for the no linked account screen. The first fills NoLinkedAccountScreen
 * with fixed text and empty callbacks. The second wraps that first lambda in Screen.
 */
package me.greenlight.movemoney.v2.withdraw

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.Screen

/**
 * Composable lambdas with sample data for the no linked account screen, created once and shared.
 */
internal object `ComposableSingletons$NoLinkedAccountScreenKt` {
  /**
   * Both callbacks are empty, so taps on this sample change nothing.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    NoLinkedAccountScreen(
      "Add a linked account",
      "No linked accounts",
      "You can only transfer funds to linked accounts added over 30 days ago. Add an account now to be able to withdraw later.",
      "Add a linked account",
      "What can you do now?",
      "If you need to transfer funds to a bank account immediately, you can contact our customer service team",
      "contact our customer service team",
      {},
      {},
      Modifier.fillMaxSize()
    )
  }

  /**
   * Fetches lambda_1 through its getter each time it runs, so it shows the field's current value.
   */
  @JvmField
  var lambda_2: @Composable () -> Unit = {
    Screen(content = getLambda_1())
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}
