/*
 * Renders a basic text field with fixed filled-in text, passing lambda12 as trailing icon and
 * lambda13 as leading icon; the empty onValueChanged discards edits.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal val textFieldLambda14: @Composable () -> Unit = {
    Component.TextField.Basic(
        value = "Filled out input",
        placeholder = "Placeholder",
        trailingIcon = lambda12,
        leadingIcon = lambda13,
        onValueChanged = {},
    )
}
