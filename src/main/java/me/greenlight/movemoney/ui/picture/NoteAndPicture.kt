/*
 * Two stateless composables for a note with an optional picture: a dialog explaining the camera
 * request before the system asks for the permission, and a column of flat cards for the note and
 * its picture. The note card is always shown, while the picture card appears only when enabled.
 * Every tap and dismissal goes straight back through the callbacks, so the caller owns what each
 * click does.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.AlertDialog
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Flat
import me.greenlight.ui.element.RemoteImage
import me.greenlight.ui.token.GLUiTheme

/** Why the camera is asked for, before the system asks for its permission. */
@Composable
fun CameraPermissionRationaleDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Both "Not now" and dismissing the dialog any other way call onDismiss, so the caller sees a
    // single outcome for any refusal.
    AlertDialog.Base(
        title = "Allow camera access",
        negativeButtonText = "Not now",
        onNegativeButtonClicked = onDismiss,
        positiveButtonText = "Continue",
        onPositiveButtonClicked = onConfirm,
        onDialogDismissed = onDismiss,
        description = "The camera is used to take a picture for your note.",
    )
}

/**
 * A note's text (or an "Add a note" prompt) and its picture: tapping the note calls
 * [onNoteClicked], the picture entry (shown when [isEnabled]) calls [onPictureClicked].
 */
@Composable
fun NoteAndPicture(
    note: String?,
    displayPictureUrl: String?,
    isEnabled: Boolean,
    onNoteClicked: () -> Unit,
    onPictureClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm)) {
        Element.Card.Flat(Modifier.fillMaxWidth(), onClick = onNoteClicked) {
            // Only a null note falls back to the prompt; an empty string is shown as empty text.
            Element.Text.Body1(note ?: "Add a note")
        }
        // When disabled, the picture card is left out entirely, so an existing picture is not
        // shown either.
        if (isEnabled) {
            Element.Card.Flat(Modifier.fillMaxWidth(), onClick = onPictureClicked) {
                // Once a URL exists the card shows the image at a fixed 120 dp height; until then
                // it shows the prompt, and tapping either calls onPictureClicked.
                if (displayPictureUrl != null) {
                    RemoteImage(displayPictureUrl, "Note picture", Modifier.fillMaxWidth().height(120.dp))
                } else {
                    Element.Text.Body1("Add a picture")
                }
            }
        }
    }
}
