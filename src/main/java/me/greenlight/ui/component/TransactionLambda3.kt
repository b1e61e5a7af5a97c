package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Dated, declined transaction trailed by a positive amount badge.
 */
internal object TransactionLambda3 {
  @Composable
  public operator fun invoke() {
    // The status is plain text and does not change the badge, so a declined entry still shows a
    // positive amount.
    Transaction.invoke(
      "From Truist •••• 0987",
      "To Parent’s Wallet",
      "04/05/2023",
      "Declined",
      { TransactionLambda2() },
    )
  }
}
