/*
 * Zero-argument callback that forwards each call to the view model's onFromClicked.
 */
package me.greenlight.movemoney.v3.transfer

private class OnFromClicked(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.onFromClicked()
}
