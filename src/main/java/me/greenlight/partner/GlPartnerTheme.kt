/*
 * Holds the partner's theme as process-wide state that the rest of the SDK reads. Every property
 * has a private setter, so applyPartnerTheme is the only way to change it, and it copies each part
 * of a GreenlightSDKTheme into the matching field. Colors and customization keep their earlier
 * values when the new theme leaves them null. Alpha, shapes, spacing and typography are
 * overwritten on every call, even with null.
 */
package me.greenlight.partner

import me.greenlight.partner.theming.GlSDKColors
import me.greenlight.partner.theming.GreenlightSDKAlpha
import me.greenlight.partner.theming.GreenlightSDKColors
import me.greenlight.partner.theming.GreenlightSDKHiddenUiElements
import me.greenlight.partner.theming.GreenlightSDKShapes
import me.greenlight.partner.theming.GreenlightSDKSpacing
import me.greenlight.partner.theming.GreenlightSDKTheme
import me.greenlight.partner.theming.GreenlightSDKThemeCustomization
import me.greenlight.partner.theming.GreenlightSDKTypography
import me.greenlight.partner.theming.GreenlightSDKUiElement
import me.greenlight.partner.theming.allowUiElementToBeVisible
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport
object GlPartnerTheme {
    public var alpha: GreenlightSDKAlpha? = null
        private set
    public var customization: GreenlightSDKThemeCustomization? = null
        private set
    public var darkColors: GlSDKColors? = null
        private set
    public var lightColors: GlSDKColors? = null
        private set
    public var shapes: GreenlightSDKShapes? = null
        private set
    public var spacing: GreenlightSDKSpacing? = null
        private set
    public var typography: GreenlightSDKTypography? = null
        private set
    public val keep: Int = R.raw.keep

    private fun applyAlpha(alpha: GreenlightSDKAlpha?) {
        this.alpha = alpha
    }

    private fun applyColors(colors: GreenlightSDKColors?) {
        if (colors != null) {
            this.lightColors = colors.light
            // A theme with only light colors uses them for dark mode too, so darkColors is
            // non-null whenever lightColors is.
            this.darkColors = colors.dark ?: colors.light
        }
    }

    private fun applyCustomizations(
        customization: GreenlightSDKThemeCustomization?,
        hiddenUiElements: GreenlightSDKHiddenUiElements?,
    ) {
        if (customization != null) {
            this.customization = customization
        }
        // Hidden elements are applied after the customization, so the icon flag lands on the
        // customization just stored. If no customization exists, a default
        // GreenlightSDKThemeCustomization is created first so the flag has somewhere to go. If its
        // dashboard is null, the safe call skips the write and the flag is silently dropped.
        if (hiddenUiElements != null) {
            if (this.customization == null) {
                this.customization = GreenlightSDKThemeCustomization()
            }
            this.customization?.dashboard?.ssgIconsEnabled = hiddenUiElements.allowUiElementToBeVisible(
                GreenlightSDKUiElement.Icons
            )
        }
    }

    private fun applyShapes(shapes: GreenlightSDKShapes?) {
        this.shapes = shapes
    }

    private fun applySpacing(spacing: GreenlightSDKSpacing?) {
        this.spacing = spacing
    }

    private fun applyTypography(typography: GreenlightSDKTypography?) {
        this.typography = typography
    }


    fun applyPartnerTheme(theme: GreenlightSDKTheme) {
        applyColors(theme.colors)
        applyTypography(theme.typography)
        applyShapes(theme.shapes)
        applySpacing(theme.spacing)
        applyAlpha(theme.alpha)
        applyCustomizations(theme.customization, theme.hiddenUiElements)
    }
}
