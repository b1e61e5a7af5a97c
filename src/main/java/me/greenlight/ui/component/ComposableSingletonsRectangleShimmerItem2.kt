/*
 * Wraps ComposableSingletonsRectangleShimmerItem.lambda1 in a Surface colored with the theme's
 * screenSurface, so its content sits on that background.
 */
package me.greenlight.ui.component

import androidx.compose.runtime.Composable

import me.greenlight.ui.element.Surface
import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsRectangleShimmerItem2 {
@Composable
operator fun invoke() {
  Surface(color = GLUiTheme.colors.screenSurface, content = ComposableSingletonsRectangleShimmerItem.lambda1)
}
}
