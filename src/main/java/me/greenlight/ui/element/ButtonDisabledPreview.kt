package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

@Composable
private fun ButtonDisabledPreview() {
    // The title labels the table with the call it renders.
    ColorPreviewTable.Horizontal(
        content = { ButtonIconPreviews() },
        title = "Button.ByName(enabled=false)")
}
