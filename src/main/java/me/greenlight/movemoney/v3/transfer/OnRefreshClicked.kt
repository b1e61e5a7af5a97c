/*
 * Zero-argument callback that forwards each call to the view model's onRefreshClicked.
 */
package me.greenlight.movemoney.v3.transfer

private class OnRefreshClicked(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.onRefreshClicked()
}
