package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Transaction without date and status, trailed by a positive amount badge.
 */
internal object TransactionLambda11 {
  @Composable
  public operator fun invoke() {
    // Passing null for both the date and the status leaves them out, so only the two lines and the
    // badge show.
    Transaction.invoke(
      "From Truist •••• 0987",
      "To Parent’s Wallet",
      null,
      null,
      { TransactionLambda10() },
    )
  }
}
