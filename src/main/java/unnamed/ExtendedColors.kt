package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Colours beyond Material's set, provided by MuiTheme through LocalExtendedColors. */
@Immutable
data class ExtendedColors(
    val errorPrimaryButtonBackground: Color,
    val errorPrimaryLabel: Color,
    val errorPrimaryBorder: Color,
    val errorSecondaryLabel: Color,
    val errorSecondaryBorder: Color,
    val errorMessageBackground: Color,
    val errorMessageLabel: Color,
    val buttonBackground: Color = Color.Unspecified,
    val buttonContent: Color = Color.Unspecified,
    val borderColor: Color = Color.Unspecified,
    val accentColor: Color = Color.Unspecified,
    /** Text drawn on the background (borderless buttons, links). */
    val text: Color = Color.Unspecified,
    val brandColor: Color = Color.Unspecified,
)
