/*
 * Shows QuickActionLambda10's quick action inside ColorPreviewTable.Horizontal.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal object QuickActionLambda11 {
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            content = { QuickActionLambda10.invoke(this) } ,
        )
    }
}
