/*
 * Shows a fixed full outlined sample button with an info icon and 16 dp padding; ButtonSurface
 * places it on the screen and positive surfaces.
 */
package me.greenlight.ui.element

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ButtonSurfaceExample1() {
    Element.Button.Outlined.Full(
        text = "On Positive Surface",
        onClick = {},
        modifier = Modifier.padding(16.dp),
        icon = Icon.InfoCircle,
    )
}
