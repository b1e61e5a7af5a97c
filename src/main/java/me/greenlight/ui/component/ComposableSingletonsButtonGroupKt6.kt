/*
 * Stacks the Primary and TextNegative buttons from the shared lambda_4 and lambda_5 with the empty
 * Modifier, and is reached through lambda_6.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsButtonGroupKt6 {
    @Composable
    fun Content() {
        Component.ButtonGroup.Stacked(
            ComposableSingletonsButtonGroupKt.lambda_4,
            ComposableSingletonsButtonGroupKt.lambda_5,
            Modifier,
        )
    }
}
