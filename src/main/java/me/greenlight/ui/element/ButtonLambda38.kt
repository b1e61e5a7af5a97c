package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * The ColumnScope receiver stacks both buttons vertically. Type, icon and trailing placement
 * match, so Full and Small can be compared side by side.
 */
@Composable
internal fun ColumnScope.ButtonAttachment() {
    Full(
        type = Element.Button.Text,
        label = "TextFull",
        onClick = {},
        icon = Icon.InfoCircle,
        iconPlacement = IconPlacement.Trailing,
    )

    Small(
        type = Element.Button.Text,
        label = "TextSmall",
        onClick = {},
        icon = Icon.InfoCircle,
        iconPlacement = IconPlacement.Trailing,
    )
}
