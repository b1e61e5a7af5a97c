/*
 * Wraps the view model as a no-argument callback that dismisses its dialog.
 */
package me.greenlight.movemoney.v3.requestmoney


private class DismissDialogAction(
  private val viewModel: RequestMoneyViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.dismissDialog()
  }
}
