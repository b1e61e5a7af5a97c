/*
 * Forwards a click on the "from" field to the view model as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class FromClickedFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.onFromClicked()
}
