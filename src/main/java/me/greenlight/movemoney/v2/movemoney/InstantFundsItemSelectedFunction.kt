/*
 * Adapts a selected instant funds item into a call to the view model's onInstantFundsItemSelected.
 */
package me.greenlight.movemoney.v2.movemoney

import me.greenlight.movemoney.ui.InstantFundItem

private class InstantFundsItemSelectedFunction(
  val viewModel: MoveMoneyViewModel,
) : (InstantFundItem) -> Unit {
  override fun invoke(item: InstantFundItem) = viewModel.onInstantFundsItemSelected(item)
}
