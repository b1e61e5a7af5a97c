/*
 * Static getters that Java can call as plain static methods, each resolving one brand colour
 * resource through the private color helper, so a colour resource change shows up on the next
 * call.
 */
package com.banking.bankinglibrary.branding

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils

/** Single brand colours, read from the colour resources on every call. */
object BrandingPalette {
    @JvmStatic fun mfaPrimaryColor(): Int = color(R.color.brand_primary)
    @JvmStatic fun mfaOnPrimaryColor(): Int = color(R.color.brand_on_primary)
    @JvmStatic fun mfaSecondaryColor(): Int = color(R.color.brand_secondary)
    @JvmStatic fun mfaOnSecondaryColor(): Int = color(R.color.brand_on_secondary)
    @JvmStatic fun accentColor(): Int = color(R.color.brand_accent)
    /**
     * Reads the same resource as mfaPrimaryColor, so the header background and the primary colour
     * always match.
     */
    @JvmStatic fun getHeaderBackgroundColor(): Int = color(R.color.brand_primary)
    /**
     * Reads the same resource as mfaSecondaryColor.
     */
    @JvmStatic fun secondaryBrandColor(): Int = color(R.color.brand_secondary)
    @JvmStatic fun getSelectedTextColor(): Int = color(R.color.brand_selected_text)

    /**
     * Resolves through Utils' application context, which must be available before any getter runs.
     */
    private fun color(id: Int): Int = Utils.getApplicationContext().getColor(id)
}
