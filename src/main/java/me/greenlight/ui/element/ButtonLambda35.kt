/*
 * Shows a fixed full outlined sample button labelled for warning surfaces; ButtonSurface places it
 * on the warning surface color.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ButtonSurfaceExample3() {
    Element.Button.Outlined.Full(
        text = "On Warning Surface",
        onClick = {},
        modifier = Modifier.padding(16.dp),
        icon = Icon.InfoCircle,
    )
}
