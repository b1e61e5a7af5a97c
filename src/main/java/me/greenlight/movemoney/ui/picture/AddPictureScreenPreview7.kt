/*
 * Renders AddPictureScreen with a sample PictureInfo, the second flag false and the third true,
 * while every callback ignores its input.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable

@Composable
fun AddPictureScreenExistingContent() {
    AddPictureScreen(
        uiState = AddPictureViewModel.UiState(PictureInfo("abc123", "https://example.com/image.jpg"), false, true, null),
        onPictureReceived = { _ -> },
        onPictureDeleted = { },
        onSave = { },
        onCancel = { }
    )
}
