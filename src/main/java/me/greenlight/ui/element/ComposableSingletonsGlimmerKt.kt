/*
 * Keeps one composable lambda showing a small tertiary button labelled "Tertiary Small" with an
 * empty click handler.
 */
package me.greenlight.ui.element

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambda functions generated for glimmer functions.
 */
internal object ComposableSingletonsGlimmerKt {
    /**
     * The glimmer colours and gradient width come from Glimmer defaults, while the other three
     * arguments are fixed here.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Element.Button.Tertiary.Small(
            "Tertiary Small",
            {},
            Modifier.glimmer(
                Glimmer.DEFAULT_COLORS,
                2000,
                3000,
                20.0f,
                Glimmer.DEFAULT_GRADIENT_WIDTH,
            ),
        )
    }
}
