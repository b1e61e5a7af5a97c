package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The theme colours under the names the screens use, taken from the current MaterialTheme. */
class AppColors(
    val primary: Color,
    val onPrimary: Color,
    /** Filled areas that carry light text (banners). */
    val surface: Color,
    val text: Color,
    val buttonBackground: Color,
)

val MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = AppColors(
        primary = colors.primary,
        onPrimary = colors.onPrimary,
        surface = colors.secondary,
        text = colors.onBackground,
        buttonBackground = colors.primary,
    )
