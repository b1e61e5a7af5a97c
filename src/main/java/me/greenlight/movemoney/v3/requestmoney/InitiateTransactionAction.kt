/*
 * Click callback that forwards the call-to-action tap to the view model's onCtaClicked.
 */
package me.greenlight.movemoney.v3.requestmoney


private class InitiateTransactionAction(
  private val viewModel: RequestMoneyViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.onCtaClicked()
  }
}
