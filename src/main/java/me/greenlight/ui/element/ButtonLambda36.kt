/*
 * Shows a fixed full outlined sample button labelled for accent surfaces; ButtonSurface places it
 * on the primary and accent surface colors.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ButtonSurfaceExample4() {
    Element.Button.Outlined.Full(
        text = "On Accent Surface",
        onClick = {},
        modifier = Modifier.padding(16.dp),
        icon = Icon.InfoCircle,
    )
}
