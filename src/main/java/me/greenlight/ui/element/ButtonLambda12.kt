/*
 * Places ButtonLambda1's eight Full buttons inside ColorPreviewTable.Horizontal under the title
 * Full.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable

import me.greenlight.ui.ColorPreviewTable

object ButtonLambda12 {
    @Composable
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Full",
        ) {
            with(ButtonLambda1) { invoke() }
        }
    }
}
