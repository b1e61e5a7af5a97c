package me.greenlight.ui.token

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import me.greenlight.ui.element.LocalContentColor

/**
 * Provides the design-system tokens to content. Colours follow the system's dark setting unless
 * given; shapes are built from the colours in use, so borders follow the palette.
 */
@Composable
fun GLUiTheme(
    colors: GLUiColors = if (isSystemInDarkTheme()) greenlightDarkColors() else greenlightLightColors(),
    typography: GLUiTypography = LocalTypography.current,
    shapes: GLUiShapes = DefaultShapes(colors),
    spacing: GLUiSpacing = LocalSpacing.current,
    alpha: GlUiAlpha = LocalAlpha.current,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalSpacing provides spacing,
        LocalAlpha provides alpha,
        LocalContentColor provides colors.onScreenSurface,
        content = content,
    )
}
