package me.greenlight.ui.component

import androidx.compose.runtime.Composable

/**
 * Supplies textFieldLambda18 as the label icon, so the label is paired with the bookmark icon.
 */
internal val textFieldLambda19: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        label = "Label",
        labelIcon = textFieldLambda18,
        placeholder = "Placeholder",
        onValueChanged = {},
    )
}
