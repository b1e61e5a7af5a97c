/*
 * Fixed badge text; TransactionLambda3 passes it as the final argument alongside a "Declined"
 * fourth argument.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Positive

/**
 * Positive amount badge.
 */
internal object TransactionLambda2 {
  @Composable
  public operator fun invoke() {
    Element.Badge.Positive("+$150.00")
  }
}
