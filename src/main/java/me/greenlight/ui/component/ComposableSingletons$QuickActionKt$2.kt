/*
 * Wraps the grid of quick-action rows in a Surface coloured with the theme's screen surface.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

internal object `ComposableSingletons$QuickActionKt$2` : @Composable () -> Unit { @Composable override fun invoke() {
Surface(color = GLUiTheme.colors.screenSurface, content = `ComposableSingletons$QuickActionKt$14`)
}
}
