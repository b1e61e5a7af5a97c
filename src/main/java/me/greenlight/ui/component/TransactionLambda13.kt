/*
 * Calls Transaction.invoke with literal strings and a null fourth argument, and its final lambda
 * defers to TransactionLambda12, which emits nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Dated transaction with empty trailing content.
 */
internal object TransactionLambda13 {
  @Composable
  public operator fun invoke() {
    Transaction.invoke(
      "From Truist •••• 0987",
      "To Parent’s Wallet",
      "04/05/2023",
      null,
      { TransactionLambda12() },
    )
  }
}
