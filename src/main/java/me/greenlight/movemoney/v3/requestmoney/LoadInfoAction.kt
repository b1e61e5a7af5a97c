/*
 * Retry callback: each time it is invoked, it calls the view model's onErrorTryAgain.
 */
package me.greenlight.movemoney.v3.requestmoney


private class LoadInfoAction(
  private val viewModel: RequestMoneyViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.onErrorTryAgain()
  }
}
