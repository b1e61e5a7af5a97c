/*
 * Shows a labelled basic text field with the fixed value "Placeholder"; edits are ignored.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

@Composable
fun BasicTextFieldSample() {
    Component.TextField.Basic(
        label = "Filled out input",
        value = "Placeholder",
        onValueChanged = { }
    )
}
