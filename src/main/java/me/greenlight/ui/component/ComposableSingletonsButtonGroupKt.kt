/*
 * Six shared composable lambdas: lambda_3 lays out lambda_1 and lambda_2 side by side, and
 * lambda_6 stacks lambda_4 and lambda_5, which are the primary and text buttons.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

// Shared composable lambda instances used by the ButtonGroup content.
internal object ComposableSingletonsButtonGroupKt {
    val lambda_1: @Composable (() -> Unit) = { ComposableSingletonsButtonGroup.lambda_1() }

    val lambda_2: @Composable (() -> Unit) = { ComposableSingletonsButtonGroup.lambda_2() }

    /**
     * These lambdas read the other properties only when they run, so the order they are declared
     * in does not matter.
     */
    val lambda_3: @Composable (() -> Unit) = { ComposableSingletonsButtonGroupKt3.Content() }

    val lambda_4: @Composable (() -> Unit) = { ComposableSingletonsButtonGroupKt4.Content() }

    val lambda_5: @Composable (() -> Unit) = { ComposableSingletonsButtonGroupKt5.Content() }

    val lambda_6: @Composable (() -> Unit) = { ComposableSingletonsButtonGroupKt6.Content() }
}
