package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

object ButtonLambda10 {
    /**
     * Renders ButtonLambda9 inside a horizontal preview table titled Small Disabled.
     */
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Small Disabled",
        ) {
            with(ButtonLambda9) { invoke() }
        }
    }
}
