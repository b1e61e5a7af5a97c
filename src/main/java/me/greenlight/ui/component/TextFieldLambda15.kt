/*
 * Renders the same filled basic text field with the error flag set and no error reason passed.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal val textFieldLambda15: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        placeholder = "Placeholder",
        error = true,
        onValueChanged = {},
    )
}
