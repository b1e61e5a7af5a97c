/*
 * Turns a composable's on-screen position into visibility callbacks through a Modifier. On each
 * global positioning pass, it measures what fraction of the node's width and height lies inside
 * the screen rectangle, in root pixels. It then checks both fractions against their thresholds. It
 * calls onVisible or onNotVisible on every such pass, not only when visibility changes, so callers
 * must tolerate repeated calls.
 */
package me.greenlight.sdui.analytics

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Takes the smaller of two fractions, each clamped to 0..1: the part not cut off at the left edge
 * and the part not cut off at the right edge. For width 200 at x = -50 on a 1080 screen, the left
 * gives 150/200 = 0.75 and the right clamps to 1, so the result is 0.75.
 */
internal fun LayoutCoordinates.horizontallyVisibleFraction(screenWidth: Int): Float {
    val componentWidthPx = size.width.toFloat()
    val componentX = positionInRoot().x

    return minOf(
        ((componentX + componentWidthPx) / componentWidthPx).coerceIn(0f, 1f), // Fraction visible from left
        ((screenWidth - componentX) / componentWidthPx).coerceIn(0f, 1f), // Fraction visible from right
    )
}

/**
 * Same calculation along the vertical axis, using the y position and the screen height.
 */
internal fun LayoutCoordinates.verticallyVisibleFraction(screenHeight: Int): Float {
    val componentHeightPx = size.height.toFloat()
    val componentY = positionInRoot().y

    return minOf(
        ((componentY + componentHeightPx) / componentHeightPx).coerceIn(0f, 1f), // Fraction visible from top
        ((screenHeight - componentY) / componentHeightPx).coerceIn(0f, 1f), // Fraction visible from bottom
    )
}

fun Modifier.onVisibilityChange(horizontalThreshold: Float = 1.0f, verticalThreshold: Float = 1.0f, onVisible: () -> Unit = {}, onNotVisible: () -> Unit = {}): Modifier = composed {
    // Converts the screen size from dp to pixels so it matches positionInRoot units.
    val screenWidth = LocalDensity.current.run { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val screenHeight = LocalDensity.current.run { LocalConfiguration.current.screenHeightDp.dp.roundToPx() }

    // Track the visibility of the SDUi component which is based on the visible
    // area of the component relative to the screen
    val onPositioned: (LayoutCoordinates) -> Unit = remember(
        screenHeight,
        screenWidth,
        horizontalThreshold,
        verticalThreshold,
        onVisible,
        onNotVisible,
    ) {
        positioned@{ coordinates ->
            if (!coordinates.isAttached) {
                return@positioned
            }

            // Calculate visible width fraction
            val visibleHorizontalFraction = coordinates.horizontallyVisibleFraction(screenWidth)

            // Calculate visible height fraction
            val visibleVerticalFraction = coordinates.verticallyVisibleFraction(screenHeight)

            // Both axes must reach their thresholds, so with the 1.0 defaults the component must
            // be fully on screen.
            if (visibleHorizontalFraction >= horizontalThreshold && visibleVerticalFraction >= verticalThreshold) {
                onVisible()
            } else {
                onNotVisible()
            }
        }
    }
    onGloballyPositioned(onPositioned)
}
