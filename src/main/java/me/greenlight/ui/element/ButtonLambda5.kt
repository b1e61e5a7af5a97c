package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shared composable showing every Full variant with loading = true and its own variant name as
 * labelText.
 */
internal object ButtonLambda5 {
    @JvmField
    val fullLoadingButtons: @Composable ColumnScope.() -> Unit = {
        Element.Button.Primary.Full(
            labelText = "Primary",
            content = ButtonLambda5_1,
            loading = true,
        )
        Element.Button.Secondary.Full(
            labelText = "Secondary",
            content = ButtonLambda5_2,
            loading = true,
        )
        Element.Button.Tertiary.Full(
            labelText = "Tertiary",
            content = ButtonLambda5_3,
            loading = true,
        )
        Element.Button.Outlined.Full(
            labelText = "Outlined",
            content = ButtonLambda5_4,
            loading = true,
        )
        Element.Button.Text.Full(
            labelText = "Text",
            content = ButtonLambda5_5,
            loading = true,
        )
        Element.Button.SecondaryNegative.Full(
            labelText = "SecondaryNegative",
            content = ButtonLambda5_6,
            loading = true,
        )
        Element.Button.TextNegative.Full(
            labelText = "TextNegative",
            content = ButtonLambda5_7,
            loading = true,
        )
        Element.Button.TertiaryNegative.Full(
            labelText = "TertiaryNegative",
            content = ButtonLambda5_8,
            loading = true,
        )
    }
}
