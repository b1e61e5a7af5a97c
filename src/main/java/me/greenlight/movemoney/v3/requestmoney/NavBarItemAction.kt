/*
 * Reports a tap on the trailing nav bar item, reading the item from the state captured at
 * construction.
 */
package me.greenlight.movemoney.v3.requestmoney


private class NavBarItemAction(
  private val viewModel: RequestMoneyViewModel,
  private val target: RequestMoneyViewModel.State,
) : () -> Unit {
  override fun invoke() {
    // The stored state must be State.Data, because the cast throws ClassCastException for any
    // other state.
    viewModel.onNavBarTrailingItemClicked((target as RequestMoneyViewModel.State.Data).navBarTrailingItem)
  }
}
