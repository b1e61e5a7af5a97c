package me.greenlight.partner.theming.mappings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import me.greenlight.partner.theming.GlSDKColors
import me.greenlight.partner.theming.GreenlightSDKComposeColors
import me.greenlight.partner.theming.GreenlightSDKResColors
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.token.GLUiColors

/**
 * Convert color values from UI state management contract to GreenlightSDKColors types
 **/
@ExcludeFromGeneratedCoverageReport
public fun mapGlUiColorsToPartnerColors(glUiColors: GLUiColors): GreenlightSDKComposeColors =
    GreenlightSDKComposeColors(
        primary = glUiColors.primary,
        primaryVariant = glUiColors.primaryVariant,
        secondary = glUiColors.secondary,
        tertiary = glUiColors.tertiary,

        screenSurface = glUiColors.screenSurface,
        primarySurface = glUiColors.primarySurface,
        secondarySurface = glUiColors.secondarySurface,
        negativeSurface = glUiColors.negativeSurface,
        warningSurface = glUiColors.warningSurface,
        positiveSurface = glUiColors.positiveSurface,
        accentSurface = glUiColors.accentSurface,

        onPrimary = glUiColors.onPrimary,
        onPrimaryVariant = glUiColors.onPrimaryVariant,
        onSecondary = glUiColors.onSecondary,
        onTertiary = glUiColors.onTertiary,

        onScreenSurface = glUiColors.onScreenSurface,
        onScreenSurfaceSubdued = glUiColors.onScreenSurfaceSubdued,
        onPrimarySurface = glUiColors.onPrimarySurface,
        onPrimarySurfaceSubdued = glUiColors.onPrimarySurfaceSubdued,
        onSecondarySurface = glUiColors.onSecondarySurface,
        onSecondarySurfaceSubdued = glUiColors.onSecondarySurfaceSubdued,

        onNegativeAsset = glUiColors.onNegativeAsset,
        onWarningAsset = glUiColors.onWarningAsset,
        onPositiveAsset = glUiColors.onPositiveAsset,
        onAccentAsset = glUiColors.onAccentAsset,

        onSupplementarySurface = glUiColors.onSupplementarySurface,
        onSupplementarySurfaceSubdued = glUiColors.onSupplementarySurfaceSubdued,

        line = glUiColors.line,
        shadow = glUiColors.shadow,
    )


/**
 * Convert color values from GreenlightSDKColors types to UI state management contract
 **/
@ExcludeFromGeneratedCoverageReport
@Composable
public fun mapPartnerColorsToGlUiColors(
    glSkdColor: GlSDKColors,
    isDark: Boolean,
): GLUiColors =
    GLUiColors(
        primary = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.primary) else (glSkdColor as GreenlightSDKComposeColors).primary,
        primaryVariant = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.primaryVariant) else (glSkdColor as GreenlightSDKComposeColors).primaryVariant,
        secondary = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.secondary) else (glSkdColor as GreenlightSDKComposeColors).secondary,
        tertiary = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.tertiary) else (glSkdColor as GreenlightSDKComposeColors).tertiary,

        screenSurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.screenSurface) else (glSkdColor as GreenlightSDKComposeColors).screenSurface,
        primarySurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.primarySurface) else (glSkdColor as GreenlightSDKComposeColors).primarySurface,
        secondarySurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.secondarySurface) else (glSkdColor as GreenlightSDKComposeColors).secondarySurface,
        negativeSurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.negativeSurface) else (glSkdColor as GreenlightSDKComposeColors).negativeSurface,
        warningSurface = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.warningSurface) else (glSkdColor as GreenlightSDKComposeColors).warningSurface,
        positiveSurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.positiveSurface) else (glSkdColor as GreenlightSDKComposeColors).positiveSurface,
        accentSurface = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.accentSurface) else (glSkdColor as GreenlightSDKComposeColors).accentSurface,

        onPrimary = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.onPrimary) else (glSkdColor as GreenlightSDKComposeColors).onPrimary,
        onPrimaryVariant = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.onPrimaryVariant) else (glSkdColor as GreenlightSDKComposeColors).onPrimaryVariant,
        onSecondary = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.onSecondary) else (glSkdColor as GreenlightSDKComposeColors).onSecondary,
        onTertiary = if (glSkdColor is GreenlightSDKResColors) colorResource( id = glSkdColor.onTertiary) else (glSkdColor as GreenlightSDKComposeColors).onTertiary,

        onScreenSurface = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onScreenSurface) else (glSkdColor as GreenlightSDKComposeColors).onScreenSurface,
        onScreenSurfaceSubdued = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onScreenSurfaceSubdued) else (glSkdColor as GreenlightSDKComposeColors).onScreenSurfaceSubdued,
        onPrimarySurface = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onPrimarySurface) else (glSkdColor as GreenlightSDKComposeColors).onPrimarySurface,
        onPrimarySurfaceSubdued = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onPrimarySurfaceSubdued) else (glSkdColor as GreenlightSDKComposeColors).onPrimarySurfaceSubdued,
        onSecondarySurface = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onSecondarySurface) else (glSkdColor as GreenlightSDKComposeColors).onSecondarySurface,
        onSecondarySurfaceSubdued = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onSecondarySurfaceSubdued) else (glSkdColor as GreenlightSDKComposeColors).onSecondarySurfaceSubdued,

        onNegativeAsset = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onNegativeAsset) else (glSkdColor as GreenlightSDKComposeColors).onNegativeAsset,
        onWarningAsset = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onWarningAsset) else (glSkdColor as GreenlightSDKComposeColors).onWarningAsset,
        onPositiveAsset = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onPositiveAsset) else (glSkdColor as GreenlightSDKComposeColors).onPositiveAsset,
        onAccentAsset = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onAccentAsset) else (glSkdColor as GreenlightSDKComposeColors).onAccentAsset,

        onSupplementarySurface = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onSupplementarySurface) else (glSkdColor as GreenlightSDKComposeColors).onSupplementarySurface,
        onSupplementarySurfaceSubdued = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.onSupplementarySurfaceSubdued) else (glSkdColor as GreenlightSDKComposeColors).onSupplementarySurfaceSubdued,

        line = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.line) else (glSkdColor as GreenlightSDKComposeColors).line,
        shadow = if (glSkdColor is GreenlightSDKResColors) colorResource(id = glSkdColor.shadow) else (glSkdColor as GreenlightSDKComposeColors).shadow,

        isDark = isDark,
    )
