/*
 * Adapts the view model into a function taking a SelectableAmount, passing each chosen amount to
 * onAmountSelected.
 */
package me.greenlight.movemoney.v3.requestmoney

import me.greenlight.movemoney.ui.amountgrid.SelectableAmount

private class AmountSelectedAction(
  private val viewModel: RequestMoneyViewModel,
) : (SelectableAmount) -> Unit {
  override fun invoke(it: SelectableAmount) {
    viewModel.onAmountSelected(it)
  }
}
