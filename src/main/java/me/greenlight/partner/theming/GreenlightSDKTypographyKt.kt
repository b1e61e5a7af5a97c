/*
 * Builds a default GreenlightSDKTypography from a font family by delegating to the mappings
 * package.
 */
@file:JvmName("GreenlightSDKTypographyKt")

package me.greenlight.partner.theming

import me.greenlight.partner.theming.mappings.mapGLUiTypographyToGlPartnerTypography
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
fun defaultGreenlightSDKTypography(fontFamily: GreenlightSDKFontFamily): GreenlightSDKTypography {
    // The result comes entirely from the mapping, with no added defaults.
    return fontFamily.mapGLUiTypographyToGlPartnerTypography()
}
