/*
 * Builds a sample amount screen from four nested composable lambdas: lambda4 wraps lambda3 in
 * Screen, and lambda3 gives AmountScaffold lambda1 for its amount and lambda2 for its content.
 * ComposableSingletons exposes the same four lambdas as internal properties.
 */
package me.greenlight.movemoney.ui.amount

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import me.greenlight.movemoney.v2.withdraw.KeypadScreen
import me.greenlight.ui.Screen
import me.greenlight.ui.element.Display1
import me.greenlight.ui.element.Element

// Sample content for the amount screen: a fixed amount above a keypad whose callbacks do nothing.
val lambda1: @Composable () -> Unit = {
            Display1(
                element = Element.Text,
                data = "$55.22",
                textAlign = TextAlign.Center,
            )
        }

/**
 * The first argument is passed as null by position, and the empty callbacks mean that typing,
 * dismissing or confirming changes nothing.
 */
val lambda2: @Composable () -> Unit = {
            KeypadScreen(
                null,
                confirmBtnLabel = "Next",
                onAmountChanged = { },
                onDismissRequest = { },
                onConfirmClicked = { },
            )
        }

/**
 * The lambda1 and lambda2 referenced here are read only when this lambda runs, not when it is
 * defined.
 */
val lambda3: @Composable () -> Unit = {
            AmountScaffold(
                amount = lambda1,
                content = lambda2,
            )
        }

val lambda4: @Composable () -> Unit = {
            Screen(
                content = lambda3,
            )
        }

/**
 * Each property refers to the same lambda instance as the top-level val of the same name.
 */
object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = me.greenlight.movemoney.ui.amount.lambda1
    internal val lambda2: @Composable () -> Unit = me.greenlight.movemoney.ui.amount.lambda2
    internal val lambda3: @Composable () -> Unit = me.greenlight.movemoney.ui.amount.lambda3
    internal val lambda4: @Composable () -> Unit = me.greenlight.movemoney.ui.amount.lambda4
}
