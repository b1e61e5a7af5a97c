/*
 * Emits nothing; TransactionLambda13 passes it as Transaction's final argument.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal object TransactionLambda12 {
  /** Empty placeholder */
  @Composable
  public operator fun invoke() {
  }
}
