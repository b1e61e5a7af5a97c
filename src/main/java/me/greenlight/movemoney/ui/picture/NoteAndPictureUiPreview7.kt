/*
 * Draws NoteAndPicture with the same arguments as NoteDisplayEnabledContent: a fixed note, a null
 * picture URL, isEnabled true, md padding and click handlers that do nothing.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteDisplayEnabledAlternateContent() {
    NoteAndPicture(
        note = "Hello world",
        displayPictureUrl = null,
        isEnabled = true,
        onNoteClicked = {},
        onPictureClicked = {},
        modifier = Modifier.padding(GLUiTheme.spacing.md)
    )
}
