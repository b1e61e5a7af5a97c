/*
 * Wraps the view model's onFromSelected as a no-argument click callback for the from field.
 */
package me.greenlight.movemoney.v3.requestmoney


private class FromClickedAction(
  private val viewModel: RequestMoneyViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.onFromSelected()
  }
}
