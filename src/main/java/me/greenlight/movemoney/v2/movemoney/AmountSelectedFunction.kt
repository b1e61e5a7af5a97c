/*
 * Adapts an amount picked from the grid into a call to the view model's onAmountSelected.
 */
package me.greenlight.movemoney.v2.movemoney

import me.greenlight.movemoney.ui.amountgrid.SelectableAmount

private class AmountSelectedFunction(
  val viewModel: MoveMoneyViewModel,
) : (SelectableAmount) -> Unit {
  override fun invoke(amount: SelectableAmount) = viewModel.onAmountSelected(amount)
}
