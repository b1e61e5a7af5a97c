/*
 * Derives Compose Material theming from the banking library's branding. MuiTheme resolves a
 * BrandingTheme, turns its integer colors into Material light colors and an ExtendedColors set,
 * provides that set through LocalExtendedColors, and then wraps the content in MaterialTheme with
 * the shared typography and shapes. MfaTheme builds light or dark colors from BrandingPalette
 * instead. Components read the extended set back through
 * MaterialTheme.getMaterialExtendedColors().
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.banking.bankinglibrary.branding.BrandingPalette
import com.banking.bankinglibrary.branding.BrandingTheme
import com.banking.bankinglibrary.branding.MUIBrandingManager

/**
 * Extended colors with every value left unspecified.
 */
fun defaultExtendedColors(): ExtendedColors = ExtendedColors(
    errorPrimaryButtonBackground = Color.Unspecified,
    errorPrimaryLabel = Color.Unspecified,
    errorPrimaryBorder = Color.Unspecified,
    errorSecondaryLabel = Color.Unspecified,
    errorSecondaryBorder = Color.Unspecified,
    errorMessageBackground = Color.Unspecified,
    errorMessageLabel = Color.Unspecified,
)

/**
 * This is a static local, so a reader with no MuiTheme provider above it gets these defaults,
 * where every error color is Color.Unspecified. Changing the provided value recomposes everything
 * under the provider, not only the places that read it.
 */
val LocalExtendedColors = staticCompositionLocalOf { defaultExtendedColors() }

// Builds the Material colors and the extended colors from the branding theme
@Composable
fun MuiTheme(
    theme: BrandingTheme? = null,
    content: @Composable () -> Unit,
) {
    // A theme passed by the caller wins; when it is null, the manager's LIGHT preference is used.
    val brandingTheme =
        theme ?: MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)

    // Branding colors arrive as Int values and are converted by toColor. The primary color and its
    // on-color are reused below for the extended button, text and brand colors.
    val primaryColor = brandingTheme.primaryColors().color().toColor()
    val onPrimaryColor = brandingTheme.primaryColors().onColor().toColor()
    val secondaryColor = brandingTheme.secondaryColors().color().toColor()
    val onSecondaryColor = brandingTheme.secondaryColors().onColor().toColor()

    // Each variant is its base color lightened halfway toward white. Material colors not listed
    // here keep the lightColors defaults.
    val appColors = lightColors(
        primary = primaryColor,
        primaryVariant = primaryColor.lighten(0.5f),
        secondary = secondaryColor,
        secondaryVariant = secondaryColor.lighten(0.5f),
        onPrimary = onPrimaryColor,
        onSecondary = onSecondaryColor,
        onBackground = Color(0xFF5B5B5B)
    )

    // Each error field comes from its own branding accessor. accentColor is read from
    // BrandingPalette through brandAccentColor, not from this theme.
    val extendedColors = brandingTheme.let {
        ExtendedColors(
            errorPrimaryButtonBackground = it.errorPrimaryButtonColors().color().toColor(),
            errorPrimaryLabel = it.errorPrimaryButtonColors().onColor().toColor(),
            errorPrimaryBorder = it.errorPrimaryBorderColor().toColor(),
            errorSecondaryLabel = it.errorSecondaryLabelColor().toColor(),
            errorSecondaryBorder = it.errorSecondaryButtonColors().borderColor().toColor(),
            errorMessageBackground = it.errorMessageBackgroundColor().toColor(),
            errorMessageLabel = it.errorMessageColors().onColor().toColor(),
            buttonBackground = primaryColor,
            buttonContent = onPrimaryColor,
            borderColor = Color(0xFF919191),
            accentColor = brandAccentColor,
            text = primaryColor,
            brandColor = primaryColor,
        )
    }

    // The provider has to enclose MaterialTheme so that the content sees both the extended colors
    // and the Material colors.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        MaterialTheme(
            colors = appColors,
            typography = getTypography(),
            shapes = getShapes(),
            content = content,
        )
    }
}


// Define styles for font
fun getTypography() = typography

fun getShapes() = shapes

/**
 * Styles not listed keep Material's defaults. Text applies a color set on a style (body1, body2,
 * h6) when no explicit color is passed, ahead of the content color.
 */
private val typography = Typography(
    subtitle2 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        letterSpacing = 0.1.sp
    ),
    body2 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        color = Color(0xFF5B5B5B)
    ),
    button = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp
    ),
    caption = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        letterSpacing = 0.4.sp
    ),
    h6 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = Color.Black
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
        color = Color(0xFF212121)
    ))

/**
 * Only small and medium corners are set; large keeps the Material default.
 */
private val shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(16.dp),
)

/**
 * The Int is read as packed ARGB, so its alpha byte must be set: a value with a zero alpha byte
 * gives a fully transparent color.
 */
fun Int.toColor(): Color = Color(this)

/**
 * Moves each RGB channel toward 1 by the given fraction of its remaining distance and keeps alpha.
 * For example, red 0.2 with factor 0.5 gives 0.2 + 0.8 × 0.5 = 0.6. Factors above 1 are capped, so
 * the result is at most white.
 */
fun Color.lighten(factor: Float): Color {
    val safeFactor = factor.coerceAtMost(1f)
    return Color(
        red + (1 - red) * safeFactor,
        green + (1 - green) * safeFactor,
        blue + (1 - blue) * safeFactor,
        alpha
    )
}

@Composable
fun MfaTheme(
    dark: Boolean = false,
    content: @Composable () -> Unit
) {
    // Colors come from BrandingPalette's MFA entries rather than from a BrandingTheme. The dark
    // flag only picks darkColors over lightColors; both branches get the same inputs.
    val primaryColor = BrandingPalette.mfaPrimaryColor().toColor()
    val secondaryColor = BrandingPalette.mfaSecondaryColor().toColor()
    val appColors = if (dark) {
        darkColors(
            primary = primaryColor,
            primaryVariant = primaryColor.lighten(0.5f),
            secondary = secondaryColor,
            secondaryVariant = secondaryColor.lighten(0.5f),
            onPrimary = BrandingPalette.mfaOnPrimaryColor().toColor(),
            onSecondary = BrandingPalette.mfaOnSecondaryColor().toColor(),
            onBackground = Color(0xFF5B5B5B)
        )
    } else {
        lightColors(
            primary = primaryColor,
            primaryVariant = primaryColor.lighten(0.5f),
            secondary = secondaryColor,
            secondaryVariant = secondaryColor.lighten(0.5f),
            onPrimary = BrandingPalette.mfaOnPrimaryColor().toColor(),
            onSecondary = BrandingPalette.mfaOnSecondaryColor().toColor(),
            onBackground = Color(0xFF5B5B5B)
        )
    }
    // No LocalExtendedColors is provided here. Under MfaTheme, getMaterialExtendedColors returns
    // an enclosing provider's value or the unspecified defaults.
    MaterialTheme(
        colors = appColors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}

/**
 * Returns the nearest provided ExtendedColors. Being ReadOnlyComposable, it can be called from any
 * composable without adding a group.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getMaterialExtendedColors(): ExtendedColors {
    return LocalExtendedColors.current
}

/**
 * The getter reads BrandingPalette again on each access, so MuiTheme picks up the palette's value
 * at composition time.
 */
val brandAccentColor: Color
    get() = BrandingPalette.accentColor().toColor()

/**
 * Like brandAccentColor, this is recomputed on every access.
 */
val brandSecondaryColor: Color
    get() = BrandingPalette.secondaryBrandColor().toColor()
