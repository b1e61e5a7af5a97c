/*
 * Places ButtonLambda11's nine Small icon buttons inside ColorPreviewTable.Horizontal titled Small
 * With Icon.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

object ButtonLambda13 {
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Small With Icon",
        ) {
            with(ButtonLambda11) { invoke() }
        }
    }
}
