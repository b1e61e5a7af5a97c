/*
 * Passes the smart suggestion list from SDUiSmartSuggestionLambda1 to ColorPreviewTable as its
 * content parameter and adds nothing else.
 */
package me.greenlight.sdui.common.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

private object SDUiSmartSuggestionLambda2 {
    val instance: @Composable () -> Unit = {
        ColorPreviewTable(
            content = SDUiSmartSuggestionLambda1.instance,
        )
    }
}
