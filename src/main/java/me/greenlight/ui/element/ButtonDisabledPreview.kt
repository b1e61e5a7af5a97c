package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

@Composable
private fun ButtonDisabledPreview() {
    // The description labels the table with the call it renders.
    ColorPreviewTable.Horizontal(
        content = { ButtonIconPreviews() },
        contentDescription = "Button.ByName(enabled=false)")
}
