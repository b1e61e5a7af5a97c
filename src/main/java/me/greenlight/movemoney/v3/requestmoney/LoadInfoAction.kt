package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

private class LoadInfoAction(
  private val viewModel: RequestMoneyViewModel
) : ComposableSlot {
  /**
   * Forwards each invocation, so repeated taps call loadInfo repeatedly.
   */
  override fun invoke() {
    viewModel.loadInfo()
  }
}
