/*
 * Draws NoteAndPicture with a fixed note, no picture URL, isEnabled false and md padding; it
 * differs from NoteDisplayEnabledContent only in that flag.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteDisplayDisabledContent() {
    NoteAndPicture(
        note = "Hello world",
        displayPictureUrl = null,
        isEnabled = false,
        onNoteClicked = {},
        onPictureClicked = {},
        modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
}
