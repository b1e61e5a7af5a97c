/*
 * Shows ComposableSingletonsDropdownMenuKt.lambda_3 inside a horizontal ColorPreviewTable, the
 * same wrapper the lambda_1 version uses.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletonsDropdownMenuKt4 {
    @Composable
    fun Content() {
        ColorPreviewTable.Horizontal(content = ComposableSingletonsDropdownMenuKt.lambda_3)
    }
}
