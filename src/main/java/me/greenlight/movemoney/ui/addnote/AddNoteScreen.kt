/*
 * Runs the add-note screen over an AddNoteStateHolder. The text field sends every change to the
 * holder, and the screen draws the text and label from the holder's state. A pending uiEvent plays
 * a shake on the label and is then cleared. The note and maxCharacters arguments seed the holder
 * only when it is first created; after that the saved holder wins.
 */
package me.greenlight.movemoney.ui.addnote

import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.parcelize.Parcelize
import me.greenlight.movemoney.ui.note.AddNoteStateHolder
import me.greenlight.ui.Screen
import me.greenlight.ui.animation.rememberShakeController
import me.greenlight.ui.animation.shake
import me.greenlight.ui.component.Basic
import me.greenlight.ui.component.Button
import me.greenlight.ui.component.Component
import me.greenlight.ui.element.Caption
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Xs
import me.greenlight.ui.token.GLUiTheme

/** The note written on the add-note screen, handed back to the screen that opened it. */
@Parcelize
data class AddNoteScreenResult(val note: String) : Parcelable

/**
 * Writes a note of at most [maxCharacters], starting from [note]. "Add" hands it back through
 * [resultBackNavigator]; close leaves without a result. Typing past the limit is refused and
 * shakes the characters-left label.
 */
@Composable
fun AddNoteScreen(
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<AddNoteScreenResult>,
    note: String = "",
    maxCharacters: Int = 140,
) {
    // rememberSaveable with the holder's Saver keeps the holder across configuration changes and
    // process recreation, so note and maxCharacters are read only when nothing was saved.
    val holder = rememberSaveable(saver = AddNoteStateHolder.Saver) { AddNoteStateHolder(note, maxCharacters) }
    val state by holder.state().collectAsState()
    val shakeController = rememberShakeController()
    // LaunchedEffect is keyed on the event, so each event shakes the label once. Clearing it
    // afterwards removes it from state, so a later recomposition does not replay it.
    state.uiEvent?.let { event ->
        LaunchedEffect(event) {
            shakeController.shake()
            holder.clearEvent(event)
        }
    }
    Screen {
        Column(Modifier.fillMaxSize()) {
            // The Add button reads state.text when it is clicked, so the result holds the text as
            // the holder last kept it, not the initial note.
            Component.TopNavBar.Close.Button(
                title = null,
                text = "Add",
                onNavigation = { navigator.navigateUp() },
                onClick = { resultBackNavigator.navigateBack(AddNoteScreenResult(state.text)) },
            )
            Column(Modifier.padding(GLUiTheme.spacing.md)) {
                Component.TextField.Basic(state.text, holder::onTextChanged, Modifier.fillMaxWidth(), placeholder = "Add a note")
                Element.Space.Vertical.Xs()
                Element.Text.Caption(state.labelText(), Modifier.shake(shakeController))
            }
        }
    }
}
