/*
 * Draws AddNoteLambda3 on a Surface with a fixed 300 dp height, filled with the theme's
 * primarySurface color.
 */
package me.greenlight.movemoney.ui.note

import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import me.greenlight.ui.token.GLUiTheme

private object AddNoteLambda4  {
    @Composable
    operator fun invoke() {
        Surface(
            Modifier
                .height(300.dp),
            color = GLUiTheme.colors.primarySurface,
        ) {
            // This is the content of the Surface, so AddNote appears with textCancel given
            // explicitly.
            AddNoteLambda3()
        }
    }
}
