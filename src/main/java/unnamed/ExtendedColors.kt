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
)
