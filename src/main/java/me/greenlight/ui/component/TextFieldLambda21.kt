package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Combines helper text and an error reason on one filled basic text field, so both inputs are
 * exercised together.
 */
internal val textFieldLambda21: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        placeholder = "Placeholder",
        helperText = "Additional Info",
        errorReason = "Error reason",
        onValueChanged = {},
    )
}
