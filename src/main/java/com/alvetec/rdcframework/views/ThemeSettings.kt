/*
 * Holds one shared set of styling values (colors, typefaces, images and flags) that the view
 * holders read in their init blocks, so the values must be set before those views are created.
 * Most colors come as a pair of a color int and a color resource id. Each resolve method returns
 * the resource's color through ContextCompat when the id is nonzero, and the raw int otherwise.
 * The single instance lives in SingletonHolder and is reached through instance or getInstance().
 * Screen-size and density helpers and a US currency formatter are kept here too.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import styling.ButtonStyler
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class ThemeSettings {
    /**
     * Every Res default below is a nonzero Android resource, so the raw Color defaults are ignored
     * until the matching Res field is set to 0.
     */
    var accentColor = Color.BLUE
    var accentRes = android.R.color.holo_blue_dark
    var backgroundColor = Color.LTGRAY
    var backgroundRes = android.R.color.background_light
    var borderColor = Color.DKGRAY
    var borderRes = android.R.color.darker_gray
    var buttonColor = Color.WHITE
    var buttonRes = android.R.color.white
    var buttonIconsEnabled: Boolean = true
    var buttonStyler: ButtonStyler? = null
    var buttonTypeface: Typeface? = null
    /**
     * The init block below replaces the negative prefix and suffix, so formatting -5 gives
     * "-$5.00".
     */
    val currencyFormat: DecimalFormat = NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
    var bordersVisible: Boolean = true
    var iconsVisible: Boolean = true
    var cardColor = Color.TRANSPARENT
    var cardRes = android.R.color.transparent
    var cardTextColor = Color.BLACK
    var cardTextRes = android.R.color.black
    var defaultIndex: Int = -1
    var disabledColor = Color.DKGRAY
    var disabledRes = android.R.color.darker_gray
    var dividerColor = Color.CYAN
    var dividerRes = android.R.color.holo_blue_light
    var errorColor = Color.RED
    var errorRes = android.R.color.holo_red_dark
    var footerBitmap: Bitmap? = null
    var headerColor = Color.RED
    var headerRes = android.R.color.holo_red_dark
    var inactiveColor = Color.BLACK
    var inactiveRes = android.R.color.black
    var labelTypeface: Typeface? = null
    var linkColor = Color.BLUE
    var linkRes = android.R.color.holo_blue_dark
    var outlineButtons: Boolean = false
    /**
     * Java-style accessor that returns outlineButtons unchanged; the two properties below do the
     * same for iconsVisible and buttonIconsEnabled.
     */
    fun isOutlineButtons(): Boolean = outlineButtons
    val isIconsVisible: Boolean
        get() = iconsVisible
    val isButtonIconsEnabled: Boolean
        get() = buttonIconsEnabled
    var primaryTextColor = Color.BLUE
    var primaryTextRes = android.R.color.holo_blue_dark
    var primaryColor = Color.CYAN
    var primaryRes = android.R.color.holo_blue_light
    var rippleColor: Int = Color.BLUE
    var rippleRes: Int = android.R.color.holo_blue_dark
    var secondaryTextColor: Int = Color.BLACK
    var secondaryTextRes: Int = android.R.color.black
    var secondaryTypeface: Typeface? = null
    var shadowColor: Int = Color.CYAN
    var shadowEnabled: Boolean = false
    var shadowRes: Int = android.R.color.holo_blue_light
    var warningColor: Int = Color.rgb(255, 0x9F, 10)
    var warningRes: Int = android.R.color.holo_orange_dark
    /**
     * False only when both accentRes and accentColor are 0; resolveAccentColor then returns 0
     * without a resource lookup.
     */
    val hasAccentColors: Boolean
        get() = accentRes != 0 || accentColor != 0
    var showDivider: Boolean? = null
    var subheaderColor: Int = Color.WHITE
    var subheaderRes = android.R.color.white
    var successColor: Int = Color.GREEN
    var successRes: Int = android.R.color.holo_green_dark
    var titleTypeface: Typeface? = null
    /**
     * ImageFooterViewHolder shows the regulatory image only when this is non-null, and uses
     * regulatoryDescription as its content description.
     */
    var regulatoryImageRes: Int? = null
    var regulatoryDescription: String? = null
    var highlightColor: Int = Color.WHITE
    /** The host's theme (a style resource) for the framework's screens; 0: their own. */
    var themeRes: Int = 0
    var highlightRes: Int = android.R.color.white

    /**
     * Reads the metrics of the window manager's default display; a density of 2.0 means one dp
     * spans two pixels.
     */
    fun getScreenDensity(context: Context): Float {
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.density
    }

    /**
     * With the defaults, backgroundRes is nonzero, so the color comes from the resource. Setting
     * backgroundRes to 0 and backgroundColor to Color.GRAY returns Color.GRAY. The resolve methods
     * below follow the same rule for their own pairs.
     */
    fun resolveBackgroundColor(context: Context): Int {
        return if (backgroundRes == 0) {
            backgroundColor
        } else {
            ContextCompat.getColor(context, backgroundRes)
        }
    }

    fun resolveHeaderColor(context: Context): Int {
        return if (headerRes == 0) {
            headerColor
        } else {
            ContextCompat.getColor(context, headerRes)
        }
    }

    fun resolveSubheaderColor(context: Context): Int {
        return if (subheaderRes == 0) {
            subheaderColor
        } else {
            ContextCompat.getColor(context, subheaderRes)
        }
    }

    /**
     * Example: accentRes = 0 and accentColor = Color.RED gives Color.RED. If both are 0, the
     * result is 0 (fully transparent).
     */
    fun resolveAccentColor(context: Context): Int {
        if (!hasAccentColors) {
            return 0
        }
        return if (accentRes == 0) {
            accentColor
        } else {
            ContextCompat.getColor(context, accentRes)
        }
    }

    fun resolveButtonColor(context: Context): Int {
        return if (buttonRes == 0) {
            buttonColor
        } else {
            ContextCompat.getColor(context, buttonRes)
        }
    }

    fun resolveErrorColor(context: Context): Int {
        return if (errorRes == 0) {
            errorColor
        } else {
            ContextCompat.getColor(context, errorRes)
        }
    }

    fun resolveDividerColor(context: Context): Int {
        return if (dividerRes == 0) {
            dividerColor
        } else {
            ContextCompat.getColor(context, dividerRes)
        }
    }

    fun resolveShadowColor(context: Context): Int {
        return if (shadowRes == 0) {
            shadowColor
        } else {
            ContextCompat.getColor(context, shadowRes)
        }
    }

    fun resolveHighlightColor(context: Context): Int {
        return if (highlightRes == 0) {
            highlightColor
        } else {
            ContextCompat.getColor(context, highlightRes)
        }
    }

    fun resolveLinkColor(context: Context): Int {
        return if (linkRes == 0) {
            linkColor
        } else {
            ContextCompat.getColor(context, linkRes)
        }
    }

    fun resolvePrimaryTextColor(context: Context): Int {
        return if (primaryTextRes == 0) {
            primaryTextColor
        } else {
            ContextCompat.getColor(context, primaryTextRes)
        }
    }

    fun resolveSecondaryTextColor(context: Context): Int {
        return if (secondaryTextRes == 0) {
            secondaryTextColor
        } else {
            ContextCompat.getColor(context, secondaryTextRes)
        }
    }

    /**
     * LabelViewHolder and LabelButtonViewHolder paint their whole item background with this color;
     * the default resource is transparent.
     */
    fun resolveCardColor(context: Context): Int {
        return if (cardRes == 0) {
            cardColor
        } else {
            ContextCompat.getColor(context, cardRes)
        }
    }

    fun resolveSuccessColor(context: Context): Int {
        return if (successRes == 0) {
            successColor
        } else {
            ContextCompat.getColor(context, successRes)
        }
    }

    fun resolveInactiveColor(context: Context): Int {
        return if (inactiveRes == 0) {
            inactiveColor
        } else {
            ContextCompat.getColor(context, inactiveRes)
        }
    }

    fun resolveDisabledColor(context: Context): Int {
        return if (disabledRes == 0) {
            disabledColor
        } else {
            ContextCompat.getColor(context, disabledRes)
        }
    }

    fun resolveBorderColor(context: Context): Int {
        return if (borderRes == 0) {
            borderColor
        } else {
            ContextCompat.getColor(context, borderRes)
        }
    }

    fun resolveWarningColor(context: Context): Int {
        return if (warningRes == 0) {
            warningColor
        } else {
            ContextCompat.getColor(context, warningRes)
        }
    }

    /**
     * Used as the label text color on card-backed rows, paired with resolveCardColor for the
     * background.
     */
    fun resolveCardTextColor(context: Context): Int {
        return if (cardTextRes == 0) {
            cardTextColor
        } else {
            ContextCompat.getColor(context, cardTextRes)
        }
    }

    /**
     * The icon is cleared before the styler runs, so a disabled icon is removed even when
     * buttonStyler is null. In that null case, clearing the icon is the only change made.
     * isOutlined picks styleOutlined over styleFilled; ButtonViewHolder passes false.
     */
    fun styleButton(context: Context, button: MaterialButton, isOutlined: Boolean) {
        if (!buttonIconsEnabled) {
            button.icon = null
        }
        if (isOutlined) {
            buttonStyler?.styleOutlined(context, button)
        } else {
            buttonStyler?.styleFilled(context, button)
        }
    }

    /**
     * Provides access to the shared ThemeSettings instance.
     */
    companion object {
        /* Singleton instance. */
        val instance: ThemeSettings
            /**
             * Without this name, the property getter would compile to getInstance() and clash with
             * the function below on the JVM. Java callers therefore use instance().
             */
            @JvmName("instance") get() = SingletonHolder.settings

        fun getInstance(): ThemeSettings = SingletonHolder.settings
    }

    /**
     * Both accessors return this one object, so a change made through either one is seen by every
     * reader.
     */
    object SingletonHolder {
        /* Singleton instance. */
        val settings: ThemeSettings = ThemeSettings()
    }

    /**
     * Runs after the property initializers above, so currencyFormat already exists here.
     */
    init {
        currencyFormat.negativePrefix = "-$"
        currencyFormat.negativeSuffix = ""
    }


    /**
     * Returns the usable window size in pixels. On API 30 and later it takes the current window
     * bounds minus the navigation-bar and display-cutout insets. Older versions fill the point
     * from the default display.
     */
    fun getScreenSize(context: Context): Point {
        val outPoint = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // gets screen size
            val windowMetrics = wm.currentWindowMetrics

            // get insets of navigation bar, cutouts, etc.
            val windowInsets = windowMetrics.windowInsets
            // Insets are counted even while those bars are hidden, so the result does not change
            // when the navigation bar is shown or hidden.
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            )

            // remove insets from screen size to get the actual size
            val insetsWidth = insets.right + insets.left
            // Example: bounds of 1080x2400 with a 126-pixel bottom inset and no other insets give
            // 1080x2274.
            val insetsHeight = insets.top + insets.bottom
            val b = windowMetrics.bounds

            // Net effect is setting a Point object to the size of the visible app screen size
            outPoint.x = b.width() - insetsWidth
            outPoint.y = b.height() - insetsHeight
        } else {
            val display = wm.defaultDisplay
            // getSize writes the width and height straight into outPoint.
            display.getSize(outPoint)
        }
        return outPoint
    }
}

/**
 * These extensions let Kotlin callers use getter-call syntax; each returns its property unchanged.
 */
fun ThemeSettings.getCurrencyFormat(): DecimalFormat = currencyFormat

fun ThemeSettings.getSecondaryTypeface(): Typeface? = secondaryTypeface

fun ThemeSettings.getTitleTypeface(): Typeface? = titleTypeface

fun ThemeSettings.getButtonTypeface(): Typeface? = buttonTypeface
