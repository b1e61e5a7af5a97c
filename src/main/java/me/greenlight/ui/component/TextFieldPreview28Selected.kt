/*
 * Supplies a prediction callback whose body ignores the AutocompletePrediction it receives.
 */
package me.greenlight.ui.component

internal object TextFieldPreview28Selected : Function1<AutocompletePrediction, Unit> {
  override fun invoke(p1: AutocompletePrediction) {
  }
}
