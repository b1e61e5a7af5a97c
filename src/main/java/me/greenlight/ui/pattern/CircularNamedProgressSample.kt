/*
 * A sample composable showing a circular named progress at 65 of a 150 limit.
 */
package me.greenlight.ui.pattern

import androidx.compose.runtime.Composable

/**
 * Nothing in this file references the lambda, hence the suppression.
 */
@Suppress("unused")
internal val circularNamedProgressSample: @Composable () -> Unit = {
  Pattern.Graphics.CircularNamedProgress(
    labelOver = "Essentials",
    caption = "${"$"}65 spent of ${"$"}150",
    labelUnder = "10%",
    value = 65.0f,
    limit = 150.0f,
  )
}
