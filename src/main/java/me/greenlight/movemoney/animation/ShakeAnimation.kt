/*
 * Builds a shake animation spec in which the float value alternates between -8 and 8 at each 50 ms
 * step (durationMillis / 10), from 50 to 300 ms, and is back at 0 at 350 ms.
 */
package me.greenlight.movemoney.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.keyframes

val shakeTextKeyframes: AnimationSpec<Float> = keyframes<Float> {
    durationMillis = 500
    val easing = FastOutLinearInEasing
    -8f at durationMillis / 10 with easing
    8f at durationMillis / 10 * 2 with easing
    -8f at durationMillis / 10 * 3 with easing
    8f at durationMillis / 10 * 4 with easing
    -8f at durationMillis / 10 * 5 with easing
    8f at durationMillis / 10 * 6 with easing
    0f at durationMillis / 10 * 7 with easing
}
