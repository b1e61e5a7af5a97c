/*
 * Forwards a click on the picture to the view model as a no-argument callback.
 */
package me.greenlight.movemoney.v2.movemoney

private class PictureClickedFunction(
  val viewModel: MoveMoneyViewModel,
) : () -> Unit {
  override fun invoke() = viewModel.onPictureClicked()
}
