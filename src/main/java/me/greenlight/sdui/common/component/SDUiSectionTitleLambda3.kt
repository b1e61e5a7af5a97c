/*
 * Passes the two section title lambdas to ColorPreviewTable.Vertical as previewInstance1 and
 * previewInstance2. The modifier fixes the table's height at 300 dp.
 */
package me.greenlight.sdui.common.component

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.greenlight.ui.ColorPreviewTable

private object SDUiSectionTitleLambda3 {
    /**
     * Both arguments must have the ColumnScope receiver type that the two section title lambdas
     * declare.
     */
    val instance: @Composable () -> Unit = {
        ColorPreviewTable.Vertical(
            modifier = Modifier.height(300.dp),
            previewInstance1 = SDUiSectionTitleLambda1.instance,
            previewInstance2 = SDUiSectionTitleLambda2.instance,
        )
    }
}
