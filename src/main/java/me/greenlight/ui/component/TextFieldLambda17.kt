/*
 * Renders a filled basic text field that receives a label string alongside its placeholder.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal val textFieldLambda17: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        label = "Label",
        placeholder = "Placeholder",
        onValueChanged = {},
    )
}
