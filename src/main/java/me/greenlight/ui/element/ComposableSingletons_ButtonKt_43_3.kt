/*
 * Stateless no-argument function object whose invoke does nothing when called.
 */
package me.greenlight.ui.element


internal object ComposableSingletons_ButtonKt_43_3 : () -> Unit {
  override fun invoke() {
  }
}
