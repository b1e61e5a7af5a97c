/*
 * Shows an outlined button that asks a remembered shake controller to shake when clicked; the same
 * controller is also passed to its shake modifier.
 */
package me.greenlight.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.greenlight.ui.element.Element
import me.greenlight.ui.element.Full

@Composable
fun ShakeButtonDemo() {
    val shakeController = rememberShakeController()

    Element.Button.Outlined.Full(
        text = "Click to shake",
        onClick = { shakeController.shake() },
        modifier = Modifier.shake(shakeController),
    )
}
