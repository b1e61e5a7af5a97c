package com.banking.bankinglibrary.utils

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.branding.BrandingPalette

/** The app's text and surface style: typefaces and colours, from the bank's resources. */
object ThemeStyle {
    @JvmStatic fun getTypeface(): Typeface = Typeface.DEFAULT
    @JvmStatic fun getBodyTypeface(): Typeface = Typeface.DEFAULT
    @JvmStatic fun getTextColor(): Int = color(R.color.theme_text)
    @JvmStatic fun getBodyTextColor(): Int = color(R.color.theme_text)
    @JvmStatic fun getTitleTextColor(): Int = color(R.color.theme_title_text)
    @JvmStatic fun getBackgroundColor(): Int = color(R.color.theme_background)
    @JvmStatic fun getAccentColor(): Int = BrandingPalette.accentColor()

    private val density get() = Utils.getApplicationContext().resources.displayMetrics.density

    /** The corner radius of the navigation's cards, in pixels. */
    @JvmStatic
    fun getCardRadius(): Float = 8 * density

    @JvmStatic
    fun isCardElevationEnabled(): Boolean = true

    /** Cards are drawn on their own background (this build's theme), not see-through. */
    @JvmStatic
    fun isTransparentCardBackgroundEnabled(): Boolean = false

    /** Tints a navigation icon with the brand's primary colour. */
    @JvmStatic
    fun applyIconStyle(view: android.widget.ImageView) {
        view.setColorFilter(ContextCompat.getColor(Utils.getApplicationContext(), com.banking.R.color.brand_primary))
    }

    /** The titles' typeface at [weight] (700: bold). */
    @JvmStatic
    fun getTitleTypeface(weight: Int): android.graphics.Typeface =
        android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight, false)

    @JvmStatic
    fun getToolbarColor(): Int = ContextCompat.getColor(Utils.getApplicationContext(), com.banking.R.color.home_toolbar)

    @JvmStatic
    fun getToolbarTextColor(): Int = color(com.banking.R.color.home_toolbar_text)

    private fun color(id: Int): Int = Utils.getApplicationContext().getColor(id)
}
