/*
 * Keeps composable lambdas as fixed fields of one object so each is built once and shared; ten of
 * them draw nothing and one draws an accordion.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

object ComposableSingletonsAccordion {
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    internal val lambda_3: @Composable () -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {}

    internal val lambda_5: @Composable () -> Unit = {}

    internal val lambda_6: @Composable () -> Unit = {}

    /**
     * Its content is lambda_6, which draws nothing, and onExpandedChange ignores every call, so
     * the accordion body stays empty.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Component.Accordion(
            "Testing",
            true,
            onExpandedChange = {},
            content = lambda_6
        )
    }

    internal val lambda_8: @Composable () -> Unit = {}

    internal val lambda_9: @Composable () -> Unit = {}

    internal val lambda_10: @Composable () -> Unit = {}

    internal val lambda_11: @Composable () -> Unit = {}
}
