package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Outlined full-width button labelled for an on-screen surface.
 */
internal val ComposableSingletonsButtonKt29: @Composable () -> Unit = {
  Element.Button.Outlined.Full("On Screen Surface", ComposableSingletonsButtonKt29_1, Modifier.padding(all = 16.dp), icon = Icon.InfoCircle)
}
