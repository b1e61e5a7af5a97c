package me.greenlight.ui.token

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * icon: the alpha icons are drawn with; disabled: the alpha of a disabled control.
 */
@Immutable
data class GlUiAlpha(
    val icon: Float,
    val disabled: Float,
)

/** Like spacing, alpha has a default, so it can be read outside GLUiTheme. */
val LocalAlpha: ProvidableCompositionLocal<GlUiAlpha> =
    staticCompositionLocalOf { GlUiAlpha(icon = 1f, disabled = 0.5f) }
