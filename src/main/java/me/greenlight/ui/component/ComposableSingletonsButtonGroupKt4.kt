/*
 * Renders a full Primary button labelled "Primary button" with an empty lambda as its second
 * argument, and is reached through the shared lambda_4.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full

internal object ComposableSingletonsButtonGroupKt4 {
    @Composable
    fun Content() {
        Element.Button.Primary.Full(
            "Primary button",
            {},
        )
    }
}
