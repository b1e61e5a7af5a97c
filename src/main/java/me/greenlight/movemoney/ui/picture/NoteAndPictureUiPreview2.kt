/*
 * Puts NoteDisplayEnabledContent on a Surface colored with the theme's screenSurface color, which
 * gives the padded row a background.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteDisplayEnabledPreview() {
    Surface(
        color = GLUiTheme.colors.screenSurface,
        content = {
            NoteDisplayEnabledContent()
        }
    )
}
