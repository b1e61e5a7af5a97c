/*
 * Forwards a click on the note to the view model as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class NoteClickedFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.onNoteClicked()
}
