/*
 * Emits full and small text buttons with trailing info icons; as a ColumnScope extension it is
 * called within a Column, which stacks them vertically.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.ButtonAttachment() {
    Element.Button.Text.Full(
        text = "TextFull",
        onClick = {},
        icon = Icon.InfoCircle,
        iconPlacement = IconPlacement.Trailing,
    )

    Element.Button.Text.Small(
        text = "TextSmall",
        onClick = {},
        icon = Icon.InfoCircle,
        iconPlacement = IconPlacement.Trailing,
    )
}
