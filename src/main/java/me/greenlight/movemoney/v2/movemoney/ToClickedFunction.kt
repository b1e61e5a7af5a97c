/*
 * Forwards a click on the "to" field to the view model as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class ToClickedFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.onToClicked()
}
