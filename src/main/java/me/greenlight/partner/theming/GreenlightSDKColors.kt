/*
 * Defines the two forms in which a partner can hand the SDK a palette: Compose Color values or
 * colour resource ids. Both forms sit behind the sealed GlSDKColors, so code that reads a palette
 * has to handle each of them. The two data classes carry the same 29 slot names.
 * GreenlightSDKColors pairs a light palette with an optional dark one, and the two may be of
 * different forms.
 */
package me.greenlight.partner.theming

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

/**
 * A partner palette, given either as Compose colours or as colour resources.
 */
sealed interface GlSDKColors

/**
 * Colours are used as given, and every slot is required, so a partner supplies a full palette.
 */
data class GreenlightSDKComposeColors(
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
) : GlSDKColors

data class GreenlightSDKResColors(
    @ColorRes val primary: Int,
    @ColorRes val primaryVariant: Int,
    @ColorRes val secondary: Int,
    @ColorRes val tertiary: Int,
    @ColorRes val screenSurface: Int,
    @ColorRes val primarySurface: Int,
    @ColorRes val secondarySurface: Int,
    @ColorRes val negativeSurface: Int,
    @ColorRes val warningSurface: Int,
    @ColorRes val positiveSurface: Int,
    @ColorRes val accentSurface: Int,
    @ColorRes val onPrimary: Int,
    @ColorRes val onPrimaryVariant: Int,
    @ColorRes val onSecondary: Int,
    @ColorRes val onTertiary: Int,
    @ColorRes val onScreenSurface: Int,
    @ColorRes val onScreenSurfaceSubdued: Int,
    @ColorRes val onPrimarySurface: Int,
    @ColorRes val onPrimarySurfaceSubdued: Int,
    @ColorRes val onSecondarySurface: Int,
    @ColorRes val onSecondarySurfaceSubdued: Int,
    @ColorRes val onNegativeAsset: Int,
    @ColorRes val onWarningAsset: Int,
    @ColorRes val onPositiveAsset: Int,
    @ColorRes val onAccentAsset: Int,
    @ColorRes val onSupplementarySurface: Int,
    @ColorRes val onSupplementarySurfaceSubdued: Int,
    @ColorRes val line: Int,
    @ColorRes val shadow: Int,
) : GlSDKColors

/**
 * The partner's light palette, and its dark one (the light one serves both when it is null).
 */
data class GreenlightSDKColors(
    val light: GlSDKColors,
    val dark: GlSDKColors? = null,
)
