/*
 * Renders a DotIndicator with the literal arguments 5 and 0, padded on every side by the theme's
 * sm spacing, and is reached through the shared lambda_1.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsDotIndicatorKt1 {
    @Composable
    fun Content() {
        DotIndicator(
            5,
            0,
            Modifier.padding(GLUiTheme.spacing.sm),
        )
    }
}
