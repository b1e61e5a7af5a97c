/*
 * Draws the ic_bank drawable in a 100 dp square, tinted with the theme's primary color; it does
 * not call any TopNavBar component.
 */
package me.greenlight.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import me.greenlight.ui.R
import me.greenlight.ui.token.GLUiTheme

internal class TopNavBarKt20 private constructor() {
  @Composable
  operator fun invoke() {
    val painter = painterResource(R.drawable.ic_bank)
    // ColorFilter.tint blends with SrcIn by default, so the drawable's opaque pixels take the
    // primary color.
    val tint = ColorFilter.tint(GLUiTheme.colors.primary)
    // A null content description gives the image no accessibility label.
    Image(painter, null, Modifier.size(100.dp), colorFilter = tint)
  }

  companion object {
    public val INSTANCE: TopNavBarKt20 = TopNavBarKt20()
  }
}
