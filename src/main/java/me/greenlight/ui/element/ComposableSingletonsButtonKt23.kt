/*
 * Renders a Full button for eight Element.Button styles, each disabled and labelled with its style
 * name, as one preview column. Calls run in order inside a ColumnScope, so the buttons stack top
 * to bottom in the order written.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preview content showing [Full] for each button style.
 */
internal object ButtonFullSamples {
    @Composable
    fun ColumnScope.invoke() {
        // Each call passes enabled = false, so this column shows only the disabled look of every
        // style.
        Element.Button.Primary.Full(
            text = "Primary",
            onClick = {},
            enabled = false,
        )
        Element.Button.Secondary.Full(
            text = "Secondary",
            onClick = {},
            enabled = false,
        )
        Element.Button.Tertiary.Full(
            text = "Tertiary",
            onClick = {},
            enabled = false,
        )
        Element.Button.Outlined.Full(
            text = "Outlined",
            onClick = {},
            enabled = false,
        )
        Element.Button.SecondaryNegative.Full(
            text = "SecondaryNegative",
            onClick = {},
            enabled = false,
        )
        Element.Button.Text.Full(
            text = "Text",
            onClick = {},
            enabled = false,
        )
        Element.Button.TextNegative.Full(
            text = "TextNegative",
            onClick = {},
            enabled = false,
        )
        Element.Button.TertiaryNegative.Full(
            text = "TertiaryNegative",
            onClick = {},
            enabled = false,
        )
    }
}
