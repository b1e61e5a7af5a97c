/*
 * Defines the design system's palette as one data class with no default values, two functions that
 * each build a complete palette, and a composition local that hands a palette down the UI tree.
 * Because no field has a default, each function must set every field, so a field added to the
 * class has to be added to both builders. Each call builds a new object, but data class equality
 * compares fields, so two calls to the same builder give equal palettes. LocalColors has no usable
 * default: reading it where no palette was provided calls noLocalProvidedFor with the class's
 * simple name instead of returning colours. A palette reaches content only by being provided, as
 * the theme composable does.
 */
package me.greenlight.ui.token

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.token.internal.noLocalProvidedFor

/**
 * The named colours of the design system. Surfaces carry content in their matching on* colour;
 * *Asset colours draw icons and amounts on the status surfaces.
 */
@Immutable
data class GLUiColors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val tertiary: Color,

    val screenSurface: Color,
    val primarySurface: Color,
    val secondarySurface: Color,
    val negativeSurface: Color,
    val warningSurface: Color,
    val positiveSurface: Color,
    val accentSurface: Color,

    val onPrimary: Color,
    val onPrimaryVariant: Color,
    val onSecondary: Color,
    val onTertiary: Color,

    val onScreenSurface: Color,
    val onScreenSurfaceSubdued: Color,
    val onPrimarySurface: Color,
    val onPrimarySurfaceSubdued: Color,
    val onSecondarySurface: Color,
    val onSecondarySurfaceSubdued: Color,

    val onNegativeAsset: Color,
    val onWarningAsset: Color,
    val onPositiveAsset: Color,
    val onAccentAsset: Color,

    val onSupplementarySurface: Color,
    val onSupplementarySurfaceSubdued: Color,

    val line: Color,
    val shadow: Color,

    val isDark: Boolean,
)

/**
 * Builds the light palette with isDark set to false. Here line and onSupplementarySurfaceSubdued
 * hold the same value, and so do onScreenSurface, onPrimarySurface and onSecondarySurface, so a
 * change meant for only one of them must be made on that field alone.
 */
fun greenlightLightColors(): GLUiColors = GLUiColors(
    primary = Color(0xFF0B6E4F),
    primaryVariant = Color(0xFF08533B),
    secondary = Color(0xFFE3F1EC),
    tertiary = Color(0xFF00897B),

    screenSurface = Color(0xFFFFFFFF),
    primarySurface = Color(0xFFF5F7F6),
    secondarySurface = Color(0xFFEBEFED),
    negativeSurface = Color(0xFFFDECEC),
    warningSurface = Color(0xFFFFF4E0),
    positiveSurface = Color(0xFFE6F6EE),
    accentSurface = Color(0xFFEDE9FB),

    onPrimary = Color(0xFFFFFFFF),
    onPrimaryVariant = Color(0xFFFFFFFF),
    onSecondary = Color(0xFF0B6E4F),
    onTertiary = Color(0xFFFFFFFF),

    onScreenSurface = Color(0xFF1B1F1D),
    onScreenSurfaceSubdued = Color(0xFF5E6662),
    onPrimarySurface = Color(0xFF1B1F1D),
    onPrimarySurfaceSubdued = Color(0xFF5E6662),
    onSecondarySurface = Color(0xFF1B1F1D),
    onSecondarySurfaceSubdued = Color(0xFF5E6662),

    onNegativeAsset = Color(0xFFC62828),
    onWarningAsset = Color(0xFFB26A00),
    onPositiveAsset = Color(0xFF1E7D4B),
    onAccentAsset = Color(0xFF5B3CC4),

    onSupplementarySurface = Color(0xFFFFFFFF),
    onSupplementarySurfaceSubdued = Color(0xFFD5DBD8),

    line = Color(0xFFD5DBD8),
    shadow = Color(0x33000000),

    isDark = false,
)

/**
 * Builds the dark palette with isDark set to true and the same set of fields as the light one.
 * Here too line matches onSupplementarySurfaceSubdued, and the on*Surface colours repeat one value
 * and their subdued forms another.
 */
fun greenlightDarkColors(): GLUiColors = GLUiColors(
    primary = Color(0xFF4FD1A5),
    primaryVariant = Color(0xFF7EE0BE),
    secondary = Color(0xFF1F3A31),
    tertiary = Color(0xFF4DD0C1),

    screenSurface = Color(0xFF101412),
    primarySurface = Color(0xFF1A1F1C),
    secondarySurface = Color(0xFF252B28),
    negativeSurface = Color(0xFF3A1A1A),
    warningSurface = Color(0xFF3A2C10),
    positiveSurface = Color(0xFF163326),
    accentSurface = Color(0xFF2A2347),

    onPrimary = Color(0xFF04261A),
    onPrimaryVariant = Color(0xFF04261A),
    onSecondary = Color(0xFF7EE0BE),
    onTertiary = Color(0xFF04261A),

    onScreenSurface = Color(0xFFF1F4F2),
    onScreenSurfaceSubdued = Color(0xFFA9B2AD),
    onPrimarySurface = Color(0xFFF1F4F2),
    onPrimarySurfaceSubdued = Color(0xFFA9B2AD),
    onSecondarySurface = Color(0xFFF1F4F2),
    onSecondarySurfaceSubdued = Color(0xFFA9B2AD),

    onNegativeAsset = Color(0xFFFF8A80),
    onWarningAsset = Color(0xFFFFC857),
    onPositiveAsset = Color(0xFF6EE7A8),
    onAccentAsset = Color(0xFFB9A6FF),

    onSupplementarySurface = Color(0xFF101412),
    onSupplementarySurfaceSubdued = Color(0xFF3A423E),

    line = Color(0xFF3A423E),
    shadow = Color(0x66000000),

    isDark = true,
)

/** No default: colours come from GLUiTheme, like shapes. */
val LocalColors: ProvidableCompositionLocal<GLUiColors> =
    staticCompositionLocalOf { noLocalProvidedFor(GLUiColors::class.java.simpleName) }
