/*
 * Exposes the view model's loadInfo as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class LoadInfoFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.loadInfo()
}
