package me.greenlight.partner.theming

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * What a partner may change of the SDK's look (GreenlightSDKConfiguration.theme); GlPartnerTheme
 * keeps it. Every part is optional.
 */
data class GreenlightSDKTheme(
    val colors: GreenlightSDKColors? = null,
    val typography: GreenlightSDKTypography? = null,
    val shapes: GreenlightSDKShapes? = null,
    val spacing: GreenlightSDKSpacing? = null,
    val alpha: GreenlightSDKAlpha? = null,
    val customization: GreenlightSDKThemeCustomization? = null,
    val hiddenUiElements: GreenlightSDKHiddenUiElements? = null,
)

data class GreenlightSDKFontFamily(val fontFamily: FontFamily)

data class GreenlightSDKTextStyle(val textStyle: TextStyle)

/** The alpha of a disabled button (the design system's icon alpha). */
data class GreenlightSDKAlpha(val disabledButton: Float)

/** The partner's shapes; the design system's own are used until its mapping reads any. */
class GreenlightSDKShapes

/** The partner's spacing; the design system's own is used until its mapping reads any. */
class GreenlightSDKSpacing

/** The card style of the child dashboard; each maps to the Element.Card of the same name. */
enum class CardType { Elevated, Flat, Secondary, Outlined, Accent, Warning, Negative, Positive }

data class GreenlightSDKThemeCustomization(
    val dashboard: Dashboard? = Dashboard(),
) {
    data class Dashboard(
        var ssgIconsEnabled: Boolean = true,
        val cardType: CardType = CardType.Flat,
    )
}

/** The parts of the UI that the partner hides. */
data class GreenlightSDKHiddenUiElements(val elements: List<GreenlightSDKUiElement>)

fun GreenlightSDKHiddenUiElements.allowUiElementToBeVisible(element: GreenlightSDKUiElement): Boolean =
    element !in elements
