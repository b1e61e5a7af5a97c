/*
 * Holds one composable block, run with a ColumnScope receiver, that calls nine Full button
 * functions under Element.Button in a fixed order, each with text set to null and an icon. Each
 * call gets its own no-op onClick object, ButtonLambda43_1 through ButtonLambda43_9. The first six
 * use Icon.Check, with Text.Full called twice, once with IconPlacement.Leading and once with
 * Trailing; the three Negative variants use Icon.X.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ButtonLambda43 {
    @JvmField
    val fullWithIcons: @Composable ColumnScope.() -> Unit = {
        Element.Button.Primary.Full(
            onClick = ButtonLambda43_1,
            text = null,
            icon = Icon.Check,
        )
        Element.Button.Secondary.Full(
            onClick = ButtonLambda43_2,
            text = null,
            icon = Icon.Check,
        )
        Element.Button.Tertiary.Full(
            onClick = ButtonLambda43_3,
            text = null,
            icon = Icon.Check,
        )
        Element.Button.Outlined.Full(
            onClick = ButtonLambda43_4,
            text = null,
            icon = Icon.Check,
        )
        Element.Button.Text.Full(
            onClick = ButtonLambda43_5,
            text = null,
            icon = Icon.Check,
            iconPlacement = IconPlacement.Leading,
        )
        Element.Button.Text.Full(
            onClick = ButtonLambda43_6,
            text = null,
            icon = Icon.Check,
            iconPlacement = IconPlacement.Trailing,
        )
        Element.Button.SecondaryNegative.Full(
            onClick = ButtonLambda43_7,
            text = null,
            icon = Icon.X,
        )
        Element.Button.TextNegative.Full(
            onClick = ButtonLambda43_8,
            text = null,
            icon = Icon.X,
        )
        Element.Button.TertiaryNegative.Full(
            onClick = ButtonLambda43_9,
            text = null,
            icon = Icon.X,
        )
    }
}
