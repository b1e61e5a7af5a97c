/*
 * Builds the Greenlight UI theme for a partner app from the optional overrides held on the
 * GlPartnerTheme object. Each override that is set goes through its mapping function, and each
 * null one falls back to a built-in default. The composable computes the colors first, because the
 * shapes are derived from them. It then hands colors, typography, shapes, spacing and alpha to
 * GLUiTheme around the caller's content.
 */
package me.greenlight.partner.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import me.greenlight.partner.GlPartnerTheme
import me.greenlight.partner.theming.mappings.mapGlPartnerAlphaToGLUiAlpha
import me.greenlight.partner.theming.mappings.mapPartnerColorsToGlUiColors
import me.greenlight.partner.theming.mappings.mapGlPartnerShapesToGLUiShapes
import me.greenlight.partner.theming.mappings.mapGlPartnerSpacingToGLUiSpacing
import me.greenlight.partner.theming.mappings.mapGlPartnerTypographyToGLUiTypography
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.ui.token.GLUiColors
import me.greenlight.ui.token.DefaultShapes
import me.greenlight.ui.token.GLUiShapes
import me.greenlight.ui.token.GLUiSpacing
import me.greenlight.ui.token.GLUiTheme
import me.greenlight.ui.token.GLUiTypography
import me.greenlight.ui.token.GlUiAlpha
import me.greenlight.ui.token.greenlightDarkColors
import me.greenlight.ui.token.greenlightLightColors

@ExcludeFromGeneratedCoverageReport
@Composable
fun GlPartnerTheme(
    content: @Composable () -> Unit
) {
    // The colors are resolved once and reused, so that the shapes built from them match the
    // palette given to GLUiTheme.
    val uiColors = glUiColors()
    GLUiTheme(
        colors = uiColors,
        typography = glUiTypography(),
        shapes = glUiShapes(uiColors),
        spacing = glUiSpacing(),
        alpha = glUiAlpha(),
        content = content,
    )
}

/**
 * When no partner typography is set, the fallback is a Graphik family covering weights 400, 500,
 * 600 and 700.
 */
private fun glUiTypography(): GLUiTypography =
    GlPartnerTheme.typography?.let { mapGlPartnerTypographyToGLUiTypography(it) } ?: GLUiTypography(
        FontFamily(
            Font(me.greenlight.ui.R.font.graphik_regular_app, FontWeight.W400),
            Font(me.greenlight.ui.R.font.graphik_medium_app, FontWeight.W500),
            Font(me.greenlight.ui.R.font.graphik_semi_bold_app, FontWeight.W600),
            Font(me.greenlight.ui.R.font.graphik_bold_app, FontWeight.W700)
        )
    )

@Composable
private fun glUiColors(): GLUiColors =
    if (isSystemInDarkTheme()) {
        // The mapper's boolean is false on this dark branch and true on the light branch.
        GlPartnerTheme.darkColors?.let { mapPartnerColorsToGlUiColors(it, false) } ?: greenlightDarkColors()
    } else {
        GlPartnerTheme.lightColors?.let { mapPartnerColorsToGlUiColors(it, true) } ?: greenlightLightColors()
    }

/**
 * When no partner shapes are set, DefaultShapes is also built from the colors it is given.
 */
@Composable
private fun glUiShapes(
    colors: GLUiColors
): GLUiShapes =
    GlPartnerTheme.shapes?.let { mapGlPartnerShapesToGLUiShapes(it, colors) } ?: DefaultShapes(colors)

/**
 * When no partner spacing is set, this returns GLUiTheme.spacing unchanged.
 */
@Composable
private fun glUiSpacing(): GLUiSpacing =
    GlPartnerTheme.spacing?.let { mapGlPartnerSpacingToGLUiSpacing(it) } ?: GLUiTheme.spacing

/**
 * When no partner alpha is set, this returns GLUiTheme.alpha unchanged.
 */
@Composable
private fun glUiAlpha(): GlUiAlpha =
    GlPartnerTheme.alpha?.let { mapGlPartnerAlphaToGLUiAlpha(it) } ?: GLUiTheme.alpha
