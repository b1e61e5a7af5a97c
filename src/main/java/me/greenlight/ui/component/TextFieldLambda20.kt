package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Renders a filled basic text field that is passed helper text besides its placeholder, with no
 * error set.
 */
internal val textFieldLambda20: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        placeholder = "Placeholder",
        helperText = "Additional Info",
        onValueChanged = {},
    )
}
