/*
 * Holds a required font family plus an optional text style for each named typography slot, from
 * display through caption.
 */
package me.greenlight.partner.theming

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

/**
 * Every style defaults to null, so callers set only the slots they need; as a data class it
 * compares by value and supports copy.
 */
@ExcludeFromGeneratedCoverageReport
data class GreenlightSDKTypography(
    val fontFamily: GreenlightSDKFontFamily,
    val display1: GreenlightSDKTextStyle? = null,
    val display2: GreenlightSDKTextStyle? = null,
    val display3: GreenlightSDKTextStyle? = null,
    val title1: GreenlightSDKTextStyle? = null,
    val title2: GreenlightSDKTextStyle? = null,
    val title3: GreenlightSDKTextStyle? = null,
    val title4: GreenlightSDKTextStyle? = null,
    val title5: GreenlightSDKTextStyle? = null,
    val body1: GreenlightSDKTextStyle? = null,
    val body2: GreenlightSDKTextStyle? = null,
    val description: GreenlightSDKTextStyle? = null,
    val caption: GreenlightSDKTextStyle? = null,
)
