package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.banking.bankinglibrary.branding.BrandingPalette

/** The colours and text sizes of the profile-linking screens, read from the current Material theme. */
object AppColorScheme {
    @Composable
    fun secondaryText(): Color = MaterialTheme.colors.onBackground

    @Composable
    fun bodyTextSize(): TextUnit = MaterialTheme.typography.body2.fontSize

    @Composable
    fun buttonFontSize(): TextUnit = MaterialTheme.typography.button.fontSize
}

/** A colour as an ARGB int; built with no settings it is the brand's accent colour. */
class ColorBuilder {
    fun build(): Int = BrandingPalette.accentColor()
}

/** The text colour on a filled (primary-coloured) button. */
@Composable
fun buttonContentColor(): Color = MaterialTheme.colors.onPrimary

fun toColor(color: Int): Color = color.toColor()
