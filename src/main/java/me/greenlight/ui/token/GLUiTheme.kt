/*
 * Gives composables one entry point to the theme values currently provided for alpha, colors,
 * typography, shapes and spacing.
 */
package me.greenlight.ui.token

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Each getter reads its local from the nearest provider and is callable only during composition.
 */
object GLUiTheme {

    val alpha: GlUiAlpha
        @Composable
        @ReadOnlyComposable
        get() = LocalAlpha.current

    val colors: GLUiColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: GLUiTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val shapes: GLUiShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    val spacing: GLUiSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalSpacing.current
}
