/*
 * Composable that calls ColorPreviewTable.Horizontal titled "Full Loading", passing
 * ButtonLambda5.fullLoadingButtons as content, so edits to that block change this call.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

internal object ButtonLambda6 {
    @JvmField
    val fullLoadingPreview: @Composable () -> Unit = {
        ColorPreviewTable.Horizontal(
            title = "Full Loading",
            content = ButtonLambda5.fullLoadingButtons,
        )
    }
}
