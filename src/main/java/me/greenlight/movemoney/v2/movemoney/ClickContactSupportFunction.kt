/*
 * Wraps the view model's clickContactSupport as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class ClickContactSupportFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.clickContactSupport()
}
