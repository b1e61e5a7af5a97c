/*
 * Supplies a no-argument callback whose body does nothing when it is invoked.
 */
package me.greenlight.ui.component


internal object TextFieldPreview27Dismiss : () -> Unit {
  override fun invoke() {
  }
}
