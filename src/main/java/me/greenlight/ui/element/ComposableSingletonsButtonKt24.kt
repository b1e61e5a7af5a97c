/*
 * Shows the ByName samples inside a horizontal preview table titled Button.ByName().
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

/**
 * Horizontal preview table of [ButtonByNameSamples].
 */
internal val buttonByNamePreview: @Composable () -> Unit = {
    ColorPreviewTable.Horizontal(title = "Button.ByName()") {
        // with supplies the object; the table lambda supplies the ColumnScope that invoke needs.
        with(ButtonByNameSamples) { invoke() }
    }
}
