/*
 * Takes no parameters and always emits the same literal amount text, with no state or computation.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Positive

/**
 * Positive amount badge.
 */
internal object TransactionLambda1 {
  @Composable
  public operator fun invoke() {
    Element.Badge.Positive("+$150.00")
  }
}
