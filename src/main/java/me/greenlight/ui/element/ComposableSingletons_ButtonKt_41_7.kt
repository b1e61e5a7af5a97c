/*
 * Empty click handler that ComposableSingletons_ButtonKt_41 gives to one disabled button.
 */
package me.greenlight.ui.element


internal object ComposableSingletons_ButtonKt_41_7 : () -> Unit {
  override fun invoke() {
  }
}
