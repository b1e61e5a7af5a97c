/*
 * Wraps ButtonLambda18's three icon buttons in a horizontal ColorPreviewTable and passes along its
 * ColumnScope receiver.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal object ButtonLambda19 {

    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Icon Button",
            content = { ButtonLambda18(this) }
        )
    }

}
