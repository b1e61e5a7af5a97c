package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Outlined full-width button labelled for an on-primary surface.
 */
internal val ComposableSingletonsButtonKt30: @Composable () -> Unit = {
  Element.Button.Outlined.Full("On Primary Surface", ComposableSingletonsButtonKt30_1, Modifier.padding(all = 16.dp), icon = Icon.InfoCircle)
}
