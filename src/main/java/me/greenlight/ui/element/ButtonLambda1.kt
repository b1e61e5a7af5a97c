/*
 * Emits eight buttons into a Column, one for each Element.Button style, all using the Full
 * variant. Each button gets its own singleton click object, ButtonLambda1_1 to ButtonLambda1_8.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Each button does nothing.
 * */
object ButtonLambda1 {
    /**
     * This is a member extension on ColumnScope, so callers must bring the object into scope and
     * have a ColumnScope receiver. ButtonLambda12 does this with with(ButtonLambda1) { invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Call order sets the on-screen order, Primary first and TertiaryNegative last.
        Element.Button.Primary.Full(
            text = "Primary",
            onClick = ButtonLambda1_1,
        )

        Element.Button.Secondary.Full(
            text = "Secondary",
            onClick = ButtonLambda1_2,
        )

        Element.Button.Tertiary.Full(
            text = "Tertiary",
            onClick = ButtonLambda1_3,
        )

        Element.Button.Outlined.Full(
            text = "Outlined",
            onClick = ButtonLambda1_4,
        )

        Element.Button.Text.Full(
            text = "Text",
            onClick = ButtonLambda1_5,
        )

        Element.Button.SecondaryNegative.Full(
            text = "SecondaryNegative",
            onClick = ButtonLambda1_6,
        )

        Element.Button.TextNegative.Full(
            text = "TextNegative",
            onClick = ButtonLambda1_7,
        )

        Element.Button.TertiaryNegative.Full(
            text = "TertiaryNegative",
            onClick = ButtonLambda1_8,
        )
    }
}
