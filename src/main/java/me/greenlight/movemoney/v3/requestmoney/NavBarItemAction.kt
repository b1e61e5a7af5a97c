package me.greenlight.movemoney.v3.requestmoney

import functions.ComposableSlot

private class NavBarItemAction(
  private val viewModel: RequestMoneyViewModel,
  private val target: RequestMoneyViewModel.State,
) : ComposableSlot {
  override fun invoke() {
    // target must be State.Data, otherwise this cast throws ClassCastException.
    viewModel.onNavBarItemClicked((target as RequestMoneyViewModel.State.Data).navBarTrailingItem)
  }
}
