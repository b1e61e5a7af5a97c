/*
 * Renders AddPictureScreen with a sample PictureInfo and the third UiState argument true; the
 * state is identical to the one AddPictureScreenExistingContent passes.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable

@Composable
fun AddPictureScreenExistingAlternateContent() {
    AddPictureScreen(
        uiState = AddPictureViewModel.UiState(PictureInfo("abc123", "https://example.com/image.jpg"), false, true, null),
        onPictureReceived = { _ -> },
        onPictureDeleted = { },
        onSave = { },
        onCancel = { }
    )
}
