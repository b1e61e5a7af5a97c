package com.banking.bankinglibrary.branding

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

/** Builds the branding themes from the bank's colour resources (colors_banking.xml). */
object MUIBrandingManager {
    enum class PreferredTheme { LIGHT, DARK }

    @JvmStatic
    fun getBrandingTheme(preferredTheme: PreferredTheme): BrandingTheme {
        val surface = if (preferredTheme == PreferredTheme.DARK) R.color.brand_surface_dark else R.color.brand_surface
        return BrandingTheme(
            primary = BrandingTheme.ColorSet(color(R.color.brand_primary), color(R.color.brand_on_primary)),
            secondary = BrandingTheme.ColorSet(color(R.color.brand_secondary), color(R.color.brand_on_secondary)),
            errorPrimaryButton = BrandingTheme.ColorSet(
                color(R.color.brand_error), color(R.color.brand_on_error), color(R.color.brand_error)
            ),
            errorSecondaryButton = BrandingTheme.ColorSet(color(surface), color(R.color.brand_error), color(R.color.brand_error)),
            errorMessage = BrandingTheme.ColorSet(color(R.color.brand_error_message_background), color(R.color.brand_error)),
            surface = color(surface),
        )
    }

    private fun color(id: Int): Int = Utils.getApplicationContext().getColor(id)
}
