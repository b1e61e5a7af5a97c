package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

private class FromClickedAction(
  private val viewModel: RequestMoneyViewModel
) : ComposableSlot {
  /**
   * Holds no state of its own; each call goes to the view model.
   */
  override fun invoke() {
    viewModel.onFromClicked()
  }
}
