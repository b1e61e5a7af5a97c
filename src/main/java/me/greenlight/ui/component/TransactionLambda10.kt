/*
 * Fixed badge text; TransactionLambda11 passes it as the final argument of Transaction.invoke.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Positive

/**
 * Positive amount badge.
 */
internal object TransactionLambda10 {
  @Composable
  public operator fun invoke() {
    Element.Badge.Positive("+$150.00")
  }
}
