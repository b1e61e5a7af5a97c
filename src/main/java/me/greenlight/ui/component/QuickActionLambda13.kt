/*
 * Shows QuickActionLambda12's disabled quick action inside ColorPreviewTable.Horizontal.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal object QuickActionLambda13 {
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            content = { QuickActionLambda12.invoke(this) } ,
        )
    }
}
