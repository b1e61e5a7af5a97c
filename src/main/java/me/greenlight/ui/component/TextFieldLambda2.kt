/*
 * Renders a date text field in MMYY format, seeded with initial date "12", whose change callback
 * does nothing.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

internal val textFieldLambda2: @Composable () -> Unit = {
    Component.TextField.Date(format = DateFormat.MMYY, initialDate = "12", onDateChanged = {})
}
