/*
 * Exposes the view model's dialog dismissal as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class DismissDialogFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.dismissDialog()
}
