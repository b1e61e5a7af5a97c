/*
 * Holds two fixed composable lambdas, each drawing a full-style button with sample text and a
 * click handler that does nothing; lambda_1 is secondary and lambda_2 is primary.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full

object ComposableSingletonsButtonGroup {
    internal val lambda_1: @Composable () -> Unit = {
        Element.Button.Secondary.Full(
            text = "Secondary",
            onClick = {})
    }

    internal val lambda_2: @Composable () -> Unit = {
        Element.Button.Primary.Full(
            text = "Primary",
            onClick = {})
    }
}
