/*
 * Previews a primary full button with enabled set to false inside a horizontal color preview
 * table, showing its disabled styling.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

@Composable
internal fun ButtonDisabledTable() {
    ColorPreviewTable.Horizontal(
        title = "Full Disabled",
    ) {
        Element.Button.Primary.Full(
        text = "",
            onClick = {},
            enabled = false,
        )
    }
}
