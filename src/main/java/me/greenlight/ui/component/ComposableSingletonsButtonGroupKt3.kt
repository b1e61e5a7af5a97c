/*
 * Renders a side-by-side button group from the shared lambda_1 and lambda_2, and passes the empty
 * Modifier so no layout changes apply.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsButtonGroupKt3 {
    @Composable
    fun Content() {
        Component.ButtonGroup.SideBySide(
            ComposableSingletonsButtonGroupKt.lambda_1,
            ComposableSingletonsButtonGroupKt.lambda_2,
            Modifier,
        )
    }
}
