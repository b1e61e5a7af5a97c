/*
 * Converts typography in both directions between the partner's GreenlightSDKTypography and the
 * design system's GLUiTypography, with the font family as the common input. Toward the partner
 * side, every style is filled from the design system. Toward the design system, the code starts
 * from its styles in the partner's font and overrides only the styles the partner set.
 */
package me.greenlight.partner.theming.mappings

import me.greenlight.partner.theming.GreenlightSDKFontFamily
import me.greenlight.partner.theming.GreenlightSDKTextStyle
import me.greenlight.partner.theming.GreenlightSDKTypography
import me.greenlight.ui.token.GLUiTypography

/**
 * The design system's text styles in [GreenlightSDKFontFamily]'s font.
 */
fun GreenlightSDKFontFamily.mapGLUiTypographyToGlPartnerTypography(): GreenlightSDKTypography =
    GLUiTypography(fontFamily).let {
        // All twelve styles are filled, so nothing is left unset; the receiver itself becomes
        // fontFamily.
        GreenlightSDKTypography(
            fontFamily = this,
            display1 = GreenlightSDKTextStyle(it.display1),
            display2 = GreenlightSDKTextStyle(it.display2),
            display3 = GreenlightSDKTextStyle(it.display3),
            title1 = GreenlightSDKTextStyle(it.title1),
            title2 = GreenlightSDKTextStyle(it.title2),
            title3 = GreenlightSDKTextStyle(it.title3),
            title4 = GreenlightSDKTextStyle(it.title4),
            title5 = GreenlightSDKTextStyle(it.title5),
            body1 = GreenlightSDKTextStyle(it.body1),
            body2 = GreenlightSDKTextStyle(it.body2),
            description = GreenlightSDKTextStyle(it.description),
            caption = GreenlightSDKTextStyle(it.caption),
        )
    }

/**
 * The partner's text styles over the design system's, in the partner's font; a style the partner
 * left unset keeps the design system's.
 */
fun mapGlPartnerTypographyToGLUiTypography(typography: GreenlightSDKTypography): GLUiTypography =
    GLUiTypography(typography.fontFamily.fontFamily).let {
        // Each style takes the partner's value when it is non-null and the default built in the
        // partner font otherwise. For example, if only title1 is set, the result has the partner's
        // title1 and the other eleven defaults in that font. A partner style is used as given, not
        // merged with the family font.
        it.copy(
            display1 = typography.display1?.textStyle ?: it.display1,
            display2 = typography.display2?.textStyle ?: it.display2,
            display3 = typography.display3?.textStyle ?: it.display3,
            title1 = typography.title1?.textStyle ?: it.title1,
            title2 = typography.title2?.textStyle ?: it.title2,
            title3 = typography.title3?.textStyle ?: it.title3,
            title4 = typography.title4?.textStyle ?: it.title4,
            title5 = typography.title5?.textStyle ?: it.title5,
            body1 = typography.body1?.textStyle ?: it.body1,
            body2 = typography.body2?.textStyle ?: it.body2,
            description = typography.description?.textStyle ?: it.description,
            caption = typography.caption?.textStyle ?: it.caption,
        )
    }
