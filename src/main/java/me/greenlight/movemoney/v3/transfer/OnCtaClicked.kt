/*
 * Zero-argument callback that forwards each call to the view model's onCtaClicked.
 */
package me.greenlight.movemoney.v3.transfer

private class OnCtaClicked(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.onCtaClicked()
}
