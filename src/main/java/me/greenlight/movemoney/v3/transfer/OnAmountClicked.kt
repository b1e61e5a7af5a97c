/*
 * Callback adapter that hands the tapped SelectableAmount straight to the view model's
 * onAmountClicked, so it can be passed around as a function value.
 */
package me.greenlight.movemoney.v3.transfer

import me.greenlight.movemoney.ui.amountgrid.SelectableAmount

private class OnAmountClicked(private val viewModel: TransferMoneyViewModel): (SelectableAmount) -> Unit {
    override fun invoke(amount: SelectableAmount) = viewModel.onAmountClicked(amount)
}
