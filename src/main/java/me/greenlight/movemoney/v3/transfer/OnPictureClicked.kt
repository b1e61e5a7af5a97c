/*
 * Zero-argument callback that forwards each call to the view model's onPictureClicked.
 */
package me.greenlight.movemoney.v3.transfer

private class OnPictureClicked(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.onPictureClicked()
}
