/*
 * Renders an empty Surface filled with the theme's screen surface color.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

@Composable
fun SurfaceSample() {
    Surface(
        color = GLUiTheme.colors.screenSurface,
    ) {
    }
}
