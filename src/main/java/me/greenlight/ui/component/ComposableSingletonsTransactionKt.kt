/*
 * Builds fixed composable lambdas that draw Transaction rows from sample text, each with a
 * different trailing slot: a positive badge, a warning with limit text, an information badge with
 * a fee, an accent button, or nothing. Some lambdas reuse others by reference: lambda_2 passes
 * lambda_1 as its slot, and lambda_3 wraps lambda_2 in a Surface using the theme's primary surface
 * color. lambda_9 stacks three rows inside a LazyList. Because these are vals on an object, each
 * lambda is created once and shared by every caller.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Accent
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Information
import me.greenlight.ui.element.Positive
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsTransactionKt {
  internal val lambda_1: @Composable () -> Unit = {
    Element.Badge.Positive("$400")
  }

  /**
   * The fourth argument is null here, as in most rows; only lambda_13 passes a string there.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              null,
              lambda_1,
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Surface(
          color = GLUiTheme.colors.primarySurface,
          content = lambda_2,
      )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Element.Badge.Positive("+$150.00")
  }

  internal val lambda_5: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              null,
              lambda_4,
    )
  }

  internal val lambda_6: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              null,
              {
                // With badgeText null, the warning shows only its text body: the Classic text
                // followed by the Emphasis text.
                Warning(badgeText = null) {
                  Classic(text = "Limits ")

                  Emphasis(text = "N/A")
                }
              },
    )
  }

  internal val lambda_7: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              null,
              {
                // Unlike the warning, this badge takes an amount string as well as a trailing text
                // body that shows the fee.
                Element.Badge.Information("+$200.00") {
                  Classic(text = "Fee ")

                  Emphasis(text = "$10.00")
                }
              },
    )
  }

  internal val lambda_8: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              null,
              {
                // The click handler is empty, so pressing the button has no effect.
                Element.Button.Accent(
                  onClick = {  },
                ) {
                  Classic(text = "Button")
                }
              },
    )
  }

  internal val lambda_9: @Composable () -> Unit = {
    LazyList {
      // No trailing lambda is passed, so this row uses the parameter's default for that slot.
      Transaction(
                "From Truist •••• 0987",
                "To Parent’s Wallet",
                "04/05/2023",
                null,
      )
      Transaction(
                "From Truist •••• 0987",
                "To Parent’s Wallet",
                "04/05/2023",
                null,
                {
                  Element.Badge.Positive("+$150.00")
                },
      )
      Transaction(
                "From Truist •••• 0987",
                "To Parent’s Wallet",
                "04/05/2023",
                null,
                {
                  Warning(badgeText = null) {
                    Classic(text = "Limits ")

                    Emphasis(text = "N/A")
                  }
                },
      )
    }
  }

  /**
   * lambda_10 and lambda_11 have identical bodies, with no trailing slot.
   */
  internal val lambda_10: @Composable () -> Unit = {
    Transaction(
              "100 Example Ave",
              "Getting",
              "5 min away",
              null,
    )
  }

  internal val lambda_11: @Composable () -> Unit = {
    Transaction(
              "100 Example Ave",
              "Getting",
              "5 min away",
              null,
    )
  }

  /**
   * The empty body gives lambda_13 a slot that draws nothing beside its "Declined" argument.
   */
  internal val lambda_12: @Composable () -> Unit = {
  }

  internal val lambda_13: @Composable () -> Unit = {
    Transaction(
              "From Truist •••• 0987",
              "To Parent’s Wallet",
              "04/05/2023",
              "Declined",
              lambda_12,
    )
  }
}
