package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

private class InitiateTransactionAction(
  private val viewModel: RequestMoneyViewModel
) : ComposableSlot {
  /**
   * Only forwards the call; the view model decides what the transaction step does.
   */
  override fun invoke() {
    viewModel.initiateTransaction()
  }
}
