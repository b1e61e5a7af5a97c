/*
 * Puts NoteWithPictureContent on a Surface filled with the theme's screenSurface color, which
 * forms the background behind the padded row.
 */
package me.greenlight.movemoney.ui.picture

import androidx.compose.runtime.Composable
import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

@Composable
fun NoteWithPicturePreview() {
    Surface(
        color = GLUiTheme.colors.screenSurface,
        content = {
            NoteWithPictureContent()
        }
    )
}
