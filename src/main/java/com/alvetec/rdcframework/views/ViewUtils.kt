package com.alvetec.rdcframework.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.WindowCompat
import androidx.webkit.WebViewFeature

import com.alvetec.rdcframework.R

import executors.AppExecutors

/**
 * Static utilities for view customization
 */
object ViewUtils {

    /**
     * Feature name checked before WebSettings.forceDark is touched.
     */
    private const val FORCE_DARK = "FORCE_DARK"

    /**
     * Pad the view below the status bar and color the status bar area
     */
    fun applyStatusBarInset(color: Int, statusBarSpacingView: View, windowInsets: WindowInsets): WindowInsets {
        // Get the system bar insets
        val statusBarInsets = windowInsets.getInsets(WindowInsets.Type.statusBars())

        // Apply the status bar inset (color + size)
        statusBarSpacingView.setBackgroundColor(color)
        // Only the top padding is kept; any left, right or bottom padding on the view is reset to
        // zero.
        statusBarSpacingView.setPadding(0, statusBarInsets.top, 0, 0)

        // Return the insets unconsumed
        return windowInsets
    }

    /**
     * Builds and shows the dialog on the calling thread. From a background thread, use
     * showErrorDialogAsync, which posts this call to the main thread. The caution icon is tinted
     * with the theme's warning color.
     */
    fun showErrorDialog(
        context: Context,
        title: String?,
        message: String?
    ) {
        // Build the dialog instance
        val builder = AlertDialog.Builder(context)

        // Set dialog properties
        builder.setTitle(title).setMessage(message)
            .setIcon(
                getTintedDrawable(
                    context, R.drawable.rdc_caution,
                    ThemeSettings.getInstance().resolveWarningColor(context)
                )
            )
            .setCancelable(false)
            .setPositiveButton(
                context.resources.getString(R.string.rdc_ok),
                { di: DialogInterface, which: Int -> dismissDialog(di, which) })

        // Create and show the dialog
        val dialog = builder.create()
        dialog.show()
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Resolve a theme attribute to a color
     */
    fun getThemeColor(context: Context, attribute: Int): Int {
        // The attribute must resolve to a color resource. The color is loaded through
        // value.resourceId, which is 0 when the theme holds an inline color, and loading id 0
        // fails.
        val value = TypedValue()
        context.theme.resolveAttribute(attribute, value, true)
        val color = ContextCompat.getColor(context, value.resourceId)
        return color
    }

    /**
     * Get the android assigned night mode configuration flags
     */
    fun getNightModeFlags(context: Context): Int {
        // Yields UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        return (context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK)
    }

    /**
     * Rec. 709 weights applied to the gamma-encoded channels without linearizing. The result runs
     * 0..1: white gives 1.0 and pure green 0.7152. applyToolbarTheme treats anything above 0.5 as
     * light.
     */
    fun getLuminance(color: Int): Float {
        // sRGB values
        return (0.2126f * (Color.red(color) / 255.0f)
                + 0.7152f * (Color.green(color) / 255.0f)
                + 0.0722f * (Color.blue(color) / 255.0f)
                )
    }

    fun tintedDrawableToBitmap(
        context: Context,
        drawableResource: Int,
        color: Int
    ): Bitmap {
        // The bitmap takes the drawable's intrinsic size, so the resource must have one. Drawables
        // without an intrinsic size report -1, and bitmap creation fails.
        val drawable = getTintedDrawable(context, drawableResource, color).mutate()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun getTintedDrawable(context: Context, drawableResource: Int, color: Int): Drawable {
        val drawable: Drawable = ContextCompat.getDrawable(context, drawableResource)!!
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        val tintedDrawable: Drawable = drawable.mutate()
        // SRC_IN keeps the drawable's alpha shape and fills it with the single color.
        tintedDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return tintedDrawable
    }

    fun getScreenWidth(activity: Activity?): Int {
        // activity must not be null, despite the nullable parameter type.
        return ThemeSettings.getInstance().getScreenSize(activity!!).x
    }

    fun hideKeyboard(context: Context, v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive)
            imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Display a basic animation over the icon
     *
     * @param img The image displayed
     * @param startScale The starting scale
     * @param endScale The ending scale
     */
    fun animateIcon(img: ImageView?, startScale: Float, endScale: Float) {
        val anim = AnimatorSet()
        anim.playTogether(
            ObjectAnimator.ofFloat(img, "rotation", 0f, 360f),
            ObjectAnimator.ofFloat(img, "scaleX", startScale, endScale),
            ObjectAnimator.ofFloat(img, "scaleY", startScale, endScale),
            ObjectAnimator.ofFloat(img, "alpha", 0f, 1f)
        )
        anim.duration = 400
        anim.start()
    }

    /**
     * Apply the theme colors to the status bar and the toolbar
     */
    fun applyToolbarTheme(context: Context, toolbar: Toolbar?) {

        // Grab the resolved theme colors for each element
        val settings = ThemeSettings.getInstance()

        // context must be an Activity; anything else fails the cast.
        val window = (context as Activity).window

        val statusBarColor = settings.resolveSecondaryTextColor(context)

        // Apply properties based on version running
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            // On API 35 and up, apps draw edge to edge and the window's status bar color has no
            // effect. The color is instead painted as the decor view's background behind a top
            // padding equal to the status bar inset.
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)

            // Set light or dark status bar appearance, falling back to the color's luminance
            val lightStatus = settings.showDivider
            // showDivider is nullable; null falls back to luminance, so white (1.0) counts as
            // light and black (0.0) does not.
            insetsController.setAppearanceLightStatusBars(lightStatus ?: (getLuminance(statusBarColor) > 0.5))

            // Apply status bar insets
            window.decorView
                .setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
                    this.applyStatusBarInset(statusBarColor, view, windowInsets)
                }

            // Apply status bar color
        } else {
            window.statusBarColor = statusBarColor
        }

        // Set the toolbar elements
        if (toolbar != null) {

            // Grab the resolved theme colors for each element
            val white = settings.resolvePrimaryTextColor(context)
            val primarySoft = settings.resolveButtonColor(context)

            // Apply toolbar colors
            toolbar.setBackgroundColor(white)
            toolbar.setTitleTextColor(primarySoft)

            // Tint toolbar icons
            if (settings.hasAccentColors) {
                val accent = settings.resolveAccentColor(context)
                // The compat factory returns null when the blend mode has no equivalent on the
                // running API level, and the icons then stay untinted.
                val cf = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(accent, BlendModeCompat.SRC_ATOP)
                if (cf != null) {

                    // Navigation icon
                    val navIcon = toolbar.navigationIcon
                    // Only icons present now are tinted; an icon set on the toolbar later is not.
                    navIcon?.setColorFilter(cf)

                    // Menu icon
                    val menuIcon = toolbar.overflowIcon
                    menuIcon?.setColorFilter(cf)
                }
            }
        }
    }

    fun setTypefaceIfNotNull(textView: TextView, typeface: Typeface?) {
        if (typeface != null) {
            textView.setTypeface(typeface)
        }
    }

    /**
     * Match the web view's force dark setting to the night mode
     */
    fun applyForceDark(context: Context, pSettings: WebSettings) {
        // Confirm that the web view supports force dark
        if (WebViewFeature.isFeatureSupported(FORCE_DARK)) {

            // Turn force dark on in night mode and off in day mode
            val webNightMode = getNightModeFlags(context)
            // UI_MODE_NIGHT_UNDEFINED leaves the web view's current force dark setting untouched.
            if (webNightMode == Configuration.UI_MODE_NIGHT_YES) {
                pSettings.forceDark = WebSettings.FORCE_DARK_ON
            } else if (webNightMode == Configuration.UI_MODE_NIGHT_NO) {
                pSettings.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
    }

    /**
     * Display an error dialog
     *
     * @param crc The current rdc context
     * @param title The error title
     * @param err The error description
     */
    fun showErrorDialogAsync(
        crc: Context,
        title: String?,
        err: String?
    ) {
        // Asynchronously display the dialog on the main thread executor
        AppExecutors.instance.mainThread()
            .execute { showErrorDialog(crc, title, err) }
    }
}
