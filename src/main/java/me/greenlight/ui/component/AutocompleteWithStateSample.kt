/*
 * Renders an autocomplete field whose typed text lives in remembered state and is passed back as
 * the field's value, so it also decides whether predictions appear.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import me.greenlight.ui.token.GLUiTheme

@Composable
fun AutocompleteWithStateSample() {
    // Starts empty, so no predictions show until the first character arrives; remember keeps it
    // across recompositions.
    var text by remember { mutableStateOf("") }

    // Only the third callback does anything: it stores its argument in text, and that recomposes
    // with a new value and prediction list.
    Component.TextField.Autocomplete(
        text,
        // Predictions are only offered once something has been typed
        if (text.isNotEmpty()) {
            listOf(
                AutocompletePrediction("Item 1", data = "Data1"),
                AutocompletePrediction("Item 2", data = "Data2")
            )
        } else {
            emptyList()
        },
        { },
        { },
        { text = it },
        Modifier.padding(GLUiTheme.spacing.md),
        label = "Enter text",
    )
}
