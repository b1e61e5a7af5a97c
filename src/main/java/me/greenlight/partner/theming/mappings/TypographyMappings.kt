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
