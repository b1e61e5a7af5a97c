/*
 * Stacks seven Surface blocks in a column, each filled with a theme surface color from GLUiTheme
 * and holding one of the outlined sample buttons, so the same button style can be compared across
 * backgrounds. Samples are reused: example 1 appears twice, as do examples 2 and 4.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import me.greenlight.ui.token.GLUiTheme

@Composable
internal fun ButtonSurface() {
    Column {
        Surface(color = GLUiTheme.colors.screenSurface) {
            ButtonSurfaceExample1()
        }
        Surface(color = GLUiTheme.colors.primarySurface) {
            ButtonSurfaceExample4()
        }
        Surface(color = GLUiTheme.colors.secondarySurface) {
            ButtonSurfaceExample2()
        }
        Surface(color = GLUiTheme.colors.positiveSurface) {
            ButtonSurfaceExample1()
        }
        Surface(color = GLUiTheme.colors.negativeSurface) {
            ButtonSurfaceExample2()
        }
        Surface(color = GLUiTheme.colors.warningSurface) {
            ButtonSurfaceExample3()
        }
        Surface(color = GLUiTheme.colors.accentSurface) {
            ButtonSurfaceExample4()
        }
    }
}
