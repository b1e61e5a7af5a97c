/*
 * Emits nine Small buttons into a Column, all showing Icon.InfoCircle, each bound to its own
 * singleton handler from ButtonLambda11_1 to ButtonLambda11_9. The Text style appears twice, once
 * with Leading and once with Trailing icon placement.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ButtonLambda11 {
    /**
     * Needs a ColumnScope receiver; ButtonLambda13 supplies it by calling this inside
     * with(ButtonLambda11).
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Element.Button.Primary.Small(
            text = "Primary",
            onClick = ButtonLambda11_1,
            icon = Icon.InfoCircle,
        )

        Element.Button.Secondary.Small(
            text = "Secondary",
            onClick = ButtonLambda11_2,
            icon = Icon.InfoCircle,
        )

        Element.Button.Tertiary.Small(
            text = "Tertiary",
            onClick = ButtonLambda11_3,
            icon = Icon.InfoCircle,
        )

        Element.Button.Outlined.Small(
            text = "Outlined",
            onClick = ButtonLambda11_4,
            icon = Icon.InfoCircle,
        )

        // Only the two Text buttons pass iconPlacement; the other seven take whatever default
        // Small declares.
        Element.Button.Text.Small(
            text = "Text",
            onClick = ButtonLambda11_5,
            iconPlacement = IconPlacement.Leading,
            icon = Icon.InfoCircle,
        )

        // Same label and icon as the previous button; only the placement and handler differ.
        Element.Button.Text.Small(
            text = "Text",
            onClick = ButtonLambda11_6,
            iconPlacement = IconPlacement.Trailing,
            icon = Icon.InfoCircle,
        )

        Element.Button.SecondaryNegative.Small(
            text = "SecondaryNegative",
            onClick = ButtonLambda11_7,
            icon = Icon.InfoCircle,
        )

        Element.Button.TextNegative.Small(
            text = "TextNegative",
            onClick = ButtonLambda11_8,
            icon = Icon.InfoCircle,
        )

        Element.Button.TertiaryNegative.Small(
            text = "TertiaryNegative",
            onClick = ButtonLambda11_9,
            icon = Icon.InfoCircle,
        )
    }
}
