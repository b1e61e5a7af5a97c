/*
 * Holds one composable block, run with a ColumnScope receiver, that calls eight Full button
 * functions under Element.Button. Each call gets loading set to true, a text equal to its variant
 * name, and its own no-op onClick object, ButtonLambda5_1 through ButtonLambda5_8.
 * ButtonLambda6.fullLoadingPreview passes this block as the content of
 * ColorPreviewTable.Horizontal, so adding, removing or reordering calls here changes what that
 * call receives.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ButtonLambda5 {
    @JvmField
    val fullLoadingButtons: @Composable ColumnScope.() -> Unit = {
        Element.Button.Primary.Full(
            text = "Primary",
            onClick = ButtonLambda5_1,
            loading = true,
        )
        Element.Button.Secondary.Full(
            text = "Secondary",
            onClick = ButtonLambda5_2,
            loading = true,
        )
        Element.Button.Tertiary.Full(
            text = "Tertiary",
            onClick = ButtonLambda5_3,
            loading = true,
        )
        Element.Button.Outlined.Full(
            text = "Outlined",
            onClick = ButtonLambda5_4,
            loading = true,
        )
        Element.Button.Text.Full(
            text = "Text",
            onClick = ButtonLambda5_5,
            loading = true,
        )
        Element.Button.SecondaryNegative.Full(
            text = "SecondaryNegative",
            onClick = ButtonLambda5_6,
            loading = true,
        )
        Element.Button.TextNegative.Full(
            text = "TextNegative",
            onClick = ButtonLambda5_7,
            loading = true,
        )
        Element.Button.TertiaryNegative.Full(
            text = "TertiaryNegative",
            onClick = ButtonLambda5_8,
            loading = true,
        )
    }
}
