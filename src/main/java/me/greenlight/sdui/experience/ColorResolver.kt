/*
 * Maps the colour names that server data uses onto the current theme's colours, which are read
 * from composition, so the result follows the active theme.
 */
package me.greenlight.sdui.experience

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.token.GLUiTheme

/** The theme colour named by this string ("primary", "onPrimarySurface" …); primary for other names. */
@Composable
fun String.resolveGLUiColor(): Color {
    val colors = GLUiTheme.colors
    // Matching is exact and case-sensitive: "Secondary" with a capital letter, "primary" itself
    // and any unknown name all fall to else and give colors.primary.
    return when (this) {
        "primaryVariant" -> colors.primaryVariant
        "secondary" -> colors.secondary
        "tertiary" -> colors.tertiary
        "onPrimarySurface" -> colors.onPrimarySurface
        "onPrimarySurfaceSubdued" -> colors.onPrimarySurfaceSubdued
        "onSecondarySurface" -> colors.onSecondarySurface
        "onNegativeAsset" -> colors.onNegativeAsset
        "onWarningAsset" -> colors.onWarningAsset
        "onPositiveAsset" -> colors.onPositiveAsset
        "onAccentAsset" -> colors.onAccentAsset
        else -> colors.primary
    }
}
