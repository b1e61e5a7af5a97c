/*
 * Draws NoteAndPicture with a fixed note, no picture URL and isEnabled true, padded by the theme's
 * md spacing, and clicks on the note or picture do nothing.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteDisplayEnabledContent() {
    NoteAndPicture(
        note = "Hello world",
        displayPictureUrl = null,
        isEnabled = true,
        onNoteClicked = {},
        onPictureClicked = {},
        modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
}
