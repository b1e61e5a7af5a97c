/*
 * A function object whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package me.greenlight.ui.component

internal object SmartSuggestionLambda3Slot : () -> Unit {
  override fun invoke() {
  }
}
