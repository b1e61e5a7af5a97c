/*
 * Renders a full TextNegative button labelled "Text button" with an empty lambda as its second
 * argument, and is reached through the shared lambda_5.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full

internal object ComposableSingletonsButtonGroupKt5 {
    @Composable
    fun Content() {
        Element.Button.TextNegative.Full(
            "Text button",
            {},
        )
    }
}
