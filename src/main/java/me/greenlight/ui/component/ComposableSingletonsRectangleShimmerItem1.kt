/*
 * Draws a shimmer rectangle, padded by spacing.md on all sides, that fills the width and is one
 * third as tall. For example, 300dp of width gives 100dp of height.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.greenlight.ui.token.GLUiTheme

internal object ComposableSingletonsRectangleShimmerItem1 {
@Composable
operator fun invoke() {
  Component.rectangleShimmerItem(modifier = Modifier.padding(GLUiTheme.spacing.md).fillMaxWidth().aspectRatio(3.0f))
}
}
