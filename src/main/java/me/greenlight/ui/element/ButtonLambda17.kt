/*
 * Wraps ButtonLambda16's loading buttons in a horizontal ColorPreviewTable and hands them the
 * content block's ColumnScope receiver.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal object ButtonLambda17 {

    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Small Loading",
            content = { ButtonLambda16(this) }
        )
    }

}
