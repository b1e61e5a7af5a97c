package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

/**
 * Preview row for the full button with an icon and no label; it holds no state.
 */
internal class ButtonLambda2 {
    @Composable()
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Full With Icon Only",
        ) {
            // The rows are the full-width buttons with an icon and no label.
            ButtonLambda43.fullWithIcons(this)
        }
    }

    companion object {
        /**
         * Shared single instance; the class has no state, so one is enough.
         */
        val instance: ButtonLambda2 = ButtonLambda2()
    }
}
