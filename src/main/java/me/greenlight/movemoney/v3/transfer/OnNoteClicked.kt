/*
 * Zero-argument callback that forwards each call to the view model's onNoteClicked.
 */
package me.greenlight.movemoney.v3.transfer

private class OnNoteClicked(private val viewModel: TransferMoneyViewModel): () -> Unit {
    override fun invoke() = viewModel.onNoteClicked()
}
