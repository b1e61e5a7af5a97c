/*
 * Renders a filled basic text field given an error reason string, without passing the error flag.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal val textFieldLambda16: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        placeholder = "Placeholder",
        errorReason = "Error reason",
        onValueChanged = {},
    )
}
