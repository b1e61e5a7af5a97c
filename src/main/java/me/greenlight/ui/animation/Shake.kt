package me.greenlight.ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

@Composable
fun rememberShakeController(): ShakeController = remember { ShakeController() }

/** Shakes the element sideways each time [controller] is told to shake. */
fun Modifier.shake(controller: ShakeController): Modifier = composed {
    val offset = remember { Animatable(0f) }
    val started = remember { booleanArrayOf(false) }
    LaunchedEffect(controller.trigger) {
        // The first run is the first composition: nothing asked for a shake yet.
        if (!started[0]) {
            started[0] = true
            return@LaunchedEffect
        }
        offset.animateTo(0f, keyframes {
            durationMillis = 400
            -12f at 50
            12f at 150
            -8f at 250
            8f at 325
        })
    }
    offset(x = offset.value.dp)
}
