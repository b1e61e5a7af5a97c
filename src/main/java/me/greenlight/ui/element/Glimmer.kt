/*
 * Draws an animated diagonal gradient band over a composable's content; shimmer uses it with
 * default settings as a loading placeholder.
 */
package me.greenlight.ui.element

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.tan

object Glimmer {
    /**
     * Light grey, fainter in the middle than at the two edges of the band.
     */
    val DEFAULT_COLORS: List<Color> = listOf(
        Color.LightGray.copy(alpha = 0.9f),
        Color.LightGray.copy(alpha = 0.3f),
        Color.LightGray.copy(alpha = 0.9f),
    )
    const val DEFAULT_GRADIENT_WIDTH: Float = 400f
}

/**
 * Sweeps a band of colors (gradientWidth px wide, tilted by angle degrees) across the element
 * over durationMillis, waiting delayMillis before each sweep, drawn over the content.
 */
fun Modifier.glimmer(
    colors: List<Color> = Glimmer.DEFAULT_COLORS,
    durationMillis: Int = 1200,
    delayMillis: Int = 0,
    angle: Float = 20f,
    gradientWidth: Float = Glimmer.DEFAULT_GRADIENT_WIDTH,
): Modifier = composed {
    // composed gives each modified element its own infinite transition; RepeatMode.Restart jumps
    // progress back to 0 after each sweep rather than reversing.
    val progress by rememberInfiniteTransition(label = "glimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis, delayMillis, LinearEasing),
            RepeatMode.Restart,
            StartOffset(0),
        ),
        label = "glimmer",
    )
    drawWithContent {
        drawContent()
        // Moves the band from fully left of the element to fully right: with width 300 and
        // gradientWidth 400, x runs from -400 at progress 0 to 700 at progress 1.
        val x = -gradientWidth + (size.width + 2 * gradientWidth) * progress
        // The end point is lifted by tan(angle) times the band width; at 20 degrees and 400 px
        // that is about 146 px.
        val rise = tan(Math.toRadians(angle.toDouble())).toFloat() * gradientWidth
        // drawRect covers the whole element, and the linear gradient's default clamp mode paints
        // the edge colours outside the band.
        drawRect(Brush.linearGradient(colors, Offset(x, 0f), Offset(x + gradientWidth, rise)))
    }
}

/** A grey placeholder sweep for content that is still loading. */
fun Modifier.shimmer(): Modifier = glimmer()
