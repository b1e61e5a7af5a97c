/*
 * Renders AddPictureScreen with a UiState holding no picture and both flags false, while every
 * callback ignores its input.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable

@Composable
fun AddPictureScreenEmptyContent() {
    AddPictureScreen(
        uiState = AddPictureViewModel.UiState(null, false, false, null),
        onPictureReceived = { _ -> },
        onPictureDeleted = { },
        onSave = { },
        onCancel = { }
    )
}
