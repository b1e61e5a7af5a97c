/*
 * Empty click handler that ComposableSingletons_ButtonKt_39 gives to one preview button.
 */
package me.greenlight.ui.element


internal object ComposableSingletons_ButtonKt_39_6 : () -> Unit {
  override fun invoke() {
  }
}
