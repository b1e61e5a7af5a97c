package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

private class DismissDialogAction(
  private val viewModel: RequestMoneyViewModel
) : ComposableSlot {
  /**
   * Holds no state of its own; dismissal state lives in the view model.
   */
  override fun invoke() {
    viewModel.dismissDialog()
  }
}
