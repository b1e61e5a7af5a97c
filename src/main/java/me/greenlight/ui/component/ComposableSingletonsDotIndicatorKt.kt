package me.greenlight.ui.component

import androidx.compose.runtime.Composable

// Shared composable lambda instance used by the DotIndicator content.
internal object ComposableSingletonsDotIndicatorKt {
    /**
     * One stored instance, so every caller gets the same lambda reference.
     */
    val lambda_1: @Composable (() -> Unit) = { ComposableSingletonsDotIndicatorKt1.Content() }
}
