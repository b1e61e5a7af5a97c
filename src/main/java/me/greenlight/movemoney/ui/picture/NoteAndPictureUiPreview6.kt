/*
 * Puts NoteDisplayDisabledContent on a Surface colored with the theme's screenSurface color, so
 * the disabled row has a background.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteDisplayDisabledPreview() {
    Surface(
        color = GLUiTheme.colors.screenSurface,
        content = {
            NoteDisplayDisabledContent()
        }
    )
}
