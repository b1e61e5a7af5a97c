/*
 * Shows a note's text above a row of two small buttons. It keeps no state and only forwards clicks
 * to addNote and onCancel.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Body1
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Small
import me.greenlight.ui.token.GLUiTheme

/** A note as written so far, with the buttons that keep it ([addNote]) or drop it ([onCancel]). */
@Composable
internal fun AddNote(
    description: String,
    addNote: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    textAdd: String = "Add",
    textCancel: String = "Cancel",
) {
    Column(modifier.padding(GLUiTheme.spacing.md), verticalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.md)) {
        Element.Text.Body1(description)
        // An arrangement aligned to End pushes both buttons to the right edge, sm apart, with
        // cancel first and add last.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(GLUiTheme.spacing.sm, androidx.compose.ui.Alignment.End)) {
            Element.Button.Text.Small(textCancel, onCancel)
            Element.Button.Primary.Small(textAdd, addNote)
        }
    }
}
