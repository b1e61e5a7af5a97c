/*
 * Lists ButtonLambda20's buttons under the title "Icon Button Small"; the with block brings its
 * instance into scope to call its ColumnScope extension invoke.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import me.greenlight.ui.ColorPreviewTable

internal class ButtonLambda21 {
    @Composable()
    operator fun invoke() {
        ColorPreviewTable.Horizontal(
            title = "Icon Button Small",
        ) {
            with(ButtonLambda20.instance) {
                invoke()
            }
        }
    }

    companion object {
        val instance: ButtonLambda21 = ButtonLambda21()
    }
}
