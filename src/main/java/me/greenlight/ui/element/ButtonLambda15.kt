/*
 * Shows ButtonLambda14's disabled small icon buttons in a horizontal ColorPreviewTable, passing
 * the content block's ColumnScope receiver.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal object ButtonLambda15 {

    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Small With Icon Disabled",
            content = { ButtonLambda14(this) }
        )
    }

}
