/*
 * Zero-argument callback that forwards each call to the view model's dismissDialog.
 */
package me.greenlight.movemoney.v3.transfer

private class DismissDialog(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.dismissDialog()
}
