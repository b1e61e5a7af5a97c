package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Shared composable listing each Full button variant with an icon and no label text.
 */
internal object ButtonLambda43 {
    @JvmField
    val fullWithIcons: @Composable ColumnScope.() -> Unit = {
        Element.Button.Primary.Full(
            content = ButtonLambda43_1,
            labelText = null,
            icon = Icon.Check,
        )
        Element.Button.Secondary.Full(
            content = ButtonLambda43_2,
            labelText = null,
            icon = Icon.Check,
        )
        Element.Button.Tertiary.Full(
            content = ButtonLambda43_3,
            labelText = null,
            icon = Icon.Check,
        )
        Element.Button.Outlined.Full(
            content = ButtonLambda43_4,
            labelText = null,
            icon = Icon.Check,
        )
        Element.Button.Text.Full(
            content = ButtonLambda43_5,
            labelText = null,
            icon = Icon.Check,
            iconPlacement = IconPlacement.Leading,
        )
        Element.Button.Text.Full(
            content = ButtonLambda43_6,
            labelText = null,
            icon = Icon.Check,
            iconPlacement = IconPlacement.Trailing,
        )
        Element.Button.SecondaryNegative.Full(
            content = ButtonLambda43_7,
            labelText = null,
            icon = Icon.X,
        )
        Element.Button.TextNegative.Full(
            content = ButtonLambda43_8,
            labelText = null,
            icon = Icon.X,
        )
        Element.Button.TertiaryNegative.Full(
            content = ButtonLambda43_9,
            labelText = null,
            icon = Icon.X,
        )
    }
}
