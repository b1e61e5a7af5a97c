/*
 * Defines the seven-step spacing scale and provides it through a static composition local that
 * falls back to a built-in default scale.
 */
package me.greenlight.ui.token

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class GLUiSpacing(

    val xxs: Dp,

    val xs: Dp,

    val sm: Dp,

    val md: Dp,

    val lg: Dp,

    val xl: Dp,

    val xxl: Dp,
)

/**
 * The default grows 2, 4, 8, 16dp, then in 8dp steps up to 40dp.
 */
val LocalSpacing: ProvidableCompositionLocal<GLUiSpacing> = staticCompositionLocalOf {
    GLUiSpacing(
        xxs = 2.dp,
        xs = 4.dp,
        sm = 8.dp,
        md = 16.dp,
        lg = 24.dp,
        xl = 32.dp,
        xxl = 40.dp,
    )
}
