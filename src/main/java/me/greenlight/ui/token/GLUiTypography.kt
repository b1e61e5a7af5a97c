/*
 * Sets one text style per text role, each made by the style helper from the shared fontFamily, a
 * weight, a size and a line height. A parameter's default may read an earlier parameter, so
 * passing only fontFamily changes every style left unset, while a style passed in keeps its own
 * family. LocalTypography defaults to the default instance, so styles can be read even where no
 * theme has provided any.
 */
package me.greenlight.ui.token

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * One text style per Element.Text function; every style is drawn in fontFamily unless given.
 */
@Immutable
data class GLUiTypography(
    val fontFamily: FontFamily = FontFamily.Default,
    val display1: TextStyle = style(fontFamily, FontWeight.W600, 40, 48),
    val display2: TextStyle = style(fontFamily, FontWeight.W600, 32, 40),
    val display3: TextStyle = style(fontFamily, FontWeight.W600, 28, 36),
    val title1: TextStyle = style(fontFamily, FontWeight.W600, 24, 32),
    val title2: TextStyle = style(fontFamily, FontWeight.W600, 20, 28),
    val title3: TextStyle = style(fontFamily, FontWeight.W600, 18, 24),
    val title4: TextStyle = style(fontFamily, FontWeight.W500, 16, 24),
    val title5: TextStyle = style(fontFamily, FontWeight.W500, 14, 20),
    val body1: TextStyle = style(fontFamily, FontWeight.W400, 16, 24),
    val body2: TextStyle = style(fontFamily, FontWeight.W400, 14, 20),
    val description: TextStyle = style(fontFamily, FontWeight.W400, 13, 18),
    val caption: TextStyle = style(fontFamily, FontWeight.W400, 12, 16),
)

/**
 * Turns whole-number sizes into sp for both the font size and the line height; title4, for
 * example, gives 16sp text on 24sp lines.
 */
private fun style(fontFamily: FontFamily, weight: FontWeight, size: Int, lineHeight: Int) =
    TextStyle(fontFamily = fontFamily, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp)

/**
 * Unlike colours, this local has a usable default, so it needs no provider.
 */
val LocalTypography: ProvidableCompositionLocal<GLUiTypography> = staticCompositionLocalOf { GLUiTypography() }
