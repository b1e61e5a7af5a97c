/*
 * Puts the four-action row from lambda13 on a Surface colored with the theme's screenSurface.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsQuickAction6 {
@Composable
operator fun invoke() {
  Surface(color = GLUiTheme.colors.screenSurface, content = ComposableSingletonsQuickAction.lambda13)
}
}
