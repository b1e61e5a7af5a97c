/*
 * Passes confirmation of the minimum load limit to the view model as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class ConfirmMinimumLoadLimitFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.onConfirmMinimumLoadLimit()
}
