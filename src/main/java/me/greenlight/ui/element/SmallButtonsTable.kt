/*
 * Passes the small button row as content to ColorPreviewTable.Horizontal, under the title "Small".
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal val SmallButtonsTable: @Composable () -> Unit = {
    ColorPreviewTable.Horizontal(title = "Small", content = SmallButtonsRow)
}
