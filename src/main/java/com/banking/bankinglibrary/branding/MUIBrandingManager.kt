/*
 * Builds a new BrandingTheme on each call from colour resources, with nothing cached. The
 * preferred theme changes only two things: the surface resource, and whether text and divider
 * shades are black or white. Brand, error and on-colours come from the same resources in both
 * themes.
 */
package com.banking.bankinglibrary.branding

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

/** Builds the branding themes from the bank's colour resources (colors_banking.xml). */
object MUIBrandingManager {
    enum class PreferredTheme { LIGHT, DARK }

    @JvmStatic
    fun getBrandingTheme(preferredTheme: PreferredTheme): BrandingTheme {
        val dark = preferredTheme == PreferredTheme.DARK
        // This is a resource id, not a colour; it is resolved twice below, once as the secondary
        // error button's fill and once as the surface.
        val surface = if (dark) R.color.brand_surface_dark else R.color.brand_surface
        // On the dark surface text and dividers are white at the light theme's opacities.
        val ink = if (dark) 0xFFFFFF else 0x000000
        // The ink ORs into the colour bits only, so each alpha stays the same: light text
        // 0xDE000000 or 0x000000 gives 0xDE000000, and dark gives 0xDEFFFFFF. The error message
        // border falls back to its fill, and the alert colours fall back to errorMessage's
        // on-colour and fill.
        return BrandingTheme(
            primary = BrandingTheme.ColorSet(color(R.color.brand_primary), color(R.color.brand_on_primary)),
            secondary = BrandingTheme.ColorSet(color(R.color.brand_secondary), color(R.color.brand_on_secondary)),
            errorPrimaryButton = BrandingTheme.ColorSet(
                color(R.color.brand_error), color(R.color.brand_on_error), color(R.color.brand_error)
            ),
            errorSecondaryButton = BrandingTheme.ColorSet(color(surface), color(R.color.brand_error), color(R.color.brand_error)),
            errorMessage = BrandingTheme.ColorSet(color(R.color.brand_error_message_background), color(R.color.brand_error)),
            surface = color(surface),
            text = BrandingTheme.Shades(0xDE000000.toInt() or ink, 0x99000000.toInt() or ink),
            divider = BrandingTheme.Shades(0x1F000000 or ink, 0x0F000000 or ink),
        )
    }

    private fun color(id: Int): Int = Utils.getApplicationContext().getColor(id)
}
