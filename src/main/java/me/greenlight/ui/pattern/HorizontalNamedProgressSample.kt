/*
 * A sample composable that draws a horizontal named progress at 65 of 150, stretched to full
 * width.
 */
package me.greenlight.ui.pattern

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * `${"$"}` in the strings produces a literal dollar sign inside the template.
 */
@Suppress("unused")
internal val horizontalNamedProgressSample: @Composable () -> Unit = {
  Pattern.Graphics.HorizontalNamedProgress(
    label = "Essentials",
    labelDetail = "${"$"}65 spent of ${"$"}150",
    value = 65.0f,
    limit = 150.0f,
    modifier = Modifier.fillMaxWidth(),
  )
}
