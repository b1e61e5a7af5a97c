/*
 * Supplies a String callback whose body does nothing with the received text.
 */
package me.greenlight.ui.component

internal object TextFieldPreview27Input : Function1<String, Unit> {
  override fun invoke(p1: String) {
  }
}
