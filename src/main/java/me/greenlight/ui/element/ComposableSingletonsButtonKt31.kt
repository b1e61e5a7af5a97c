package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Outlined full-width button labelled for an on-secondary surface.
 */
internal val ComposableSingletonsButtonKt31: @Composable () -> Unit = {
  Element.Button.Outlined.Full("On Secondary Surface", ComposableSingletonsButtonKt31_1, Modifier.padding(all = 16.dp), icon = Icon.InfoCircle)
}
