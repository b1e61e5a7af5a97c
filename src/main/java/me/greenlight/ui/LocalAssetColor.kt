/*
 * Supplies a color through the composition; readers outside any provider get Color.Unspecified.
 */
package me.greenlight.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalAssetColor: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Unspecified }
