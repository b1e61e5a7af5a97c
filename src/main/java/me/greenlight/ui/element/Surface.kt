package me.greenlight.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.token.GLUiColors
import me.greenlight.ui.token.GLUiTheme

/** Colour of text and icons drawn without an explicit colour; each Surface sets it. */
val LocalContentColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }

/**
 * Paints color behind content and sets the matching content colour for text and icons inside.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    color: Color = GLUiTheme.colors.screenSurface,
    contentColor: Color = GLUiTheme.colors.contentColorFor(color) ?: LocalContentColor.current,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Box(modifier = modifier.background(color), propagateMinConstraints = true) {
            content()
        }
    }
}

/** The on* colour that goes with a surface or fill colour of this palette; null for others. */
fun GLUiColors.contentColorFor(color: Color): Color? = when (color) {
    screenSurface -> onScreenSurface
    primarySurface -> onPrimarySurface
    secondarySurface -> onSecondarySurface
    primary -> onPrimary
    primaryVariant -> onPrimaryVariant
    secondary -> onSecondary
    tertiary -> onTertiary
    negativeSurface, warningSurface, positiveSurface, accentSurface -> onPrimarySurface
    else -> null
}
