package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

object ButtonLambda10 {
    /**
     * Renders SmallDisabledButtonsRow inside a horizontal preview table titled Small Disabled.
     */
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Small Disabled",
        ) {
            SmallDisabledButtonsRow()
        }
    }
}
