/*
 * Returns the given color at 60% opacity, keeping its hue.
 */
package me.greenlight.ui.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun glass(
  color: Color,
  ) = color.copy(alpha = 0.6f)
