/*
 * Wraps composable content so that everything inside it sees the given color as LocalContentColor.
 */
package me.greenlight.partner.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import me.greenlight.ui.element.LocalContentColor

@Composable
fun OverrideContentColor(
    color: Color,
    content: @Composable () -> Unit
) {
    // Code outside this content keeps the inherited color.
    CompositionLocalProvider(LocalContentColor provides color) {
        content()
    }
}
