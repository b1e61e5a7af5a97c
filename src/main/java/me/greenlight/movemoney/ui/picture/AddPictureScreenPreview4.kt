/*
 * Renders AddPictureScreen with no picture and only the second UiState flag set, while every
 * callback ignores its input.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable

@Composable
fun AddPictureScreenUploadingContent() {
    AddPictureScreen(
        uiState = AddPictureViewModel.UiState(null, true, false, null),
        onPictureReceived = { _ -> },
        onPictureDeleted = { },
        onSave = { },
        onCancel = { }
    )
}
