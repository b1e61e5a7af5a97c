/*
 * Shows ComposableSingletonsDropdownMenuKt.lambda_1 as the content of a horizontal
 * ColorPreviewTable, and passes nothing else.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

internal object ComposableSingletonsDropdownMenuKt2 {
    @Composable
    fun Content() {
        ColorPreviewTable.Horizontal(content = ComposableSingletonsDropdownMenuKt.lambda_1)
    }
}
