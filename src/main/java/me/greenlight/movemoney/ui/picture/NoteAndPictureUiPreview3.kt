/*
 * Draws NoteAndPicture with a fixed note, a non-null displayPictureUrl, isEnabled true and md
 * padding; it is the only NoteAndPicture sample here that passes a URL.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteWithPictureContent() {
    NoteAndPicture(
        note = "Hello world",
        displayPictureUrl = "https://www.pictureurl.com",
        isEnabled = true,
        onNoteClicked = {},
        onPictureClicked = {},
        modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
}
