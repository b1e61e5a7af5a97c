/*
 * Shows a fixed full outlined sample button labelled for negative surfaces; ButtonSurface places
 * it on the secondary and negative surface colors.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ButtonSurfaceExample2() {
    Element.Button.Outlined.Full(
        text = "On Negative Surface",
        onClick = {},
        modifier = Modifier.padding(16.dp),
        icon = Icon.InfoCircle,
    )
}
