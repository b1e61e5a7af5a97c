/*
 * Defines shared enter, exit, pop-enter and pop-exit transitions for moving between screens, all
 * running 400 ms with fast-out-slow-in easing. Default transitions slide horizontally and
 * fullScreenDialog ones slide vertically, each combined with a fade. The fromFullScreenDialog
 * variants only fade. Forward and backward transitions mirror each other: Enter pairs with
 * PopExit, and Exit pairs with PopEnter.
 */
package me.greenlight.ui.animation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import kotlin.math.roundToInt

object ScreenTransition {
    private const val DURATION = 400
    /**
     * This is the fraction of the full size used as the offset for Enter and PopExit. For example,
     * a 1080 px wide screen starts or ends 810 px to the right.
     */
    private const val OFF_SET_VALUE = 0.75f
    private val easing = FastOutSlowInEasing

    object Enter {
        val default = slideInHorizontally(animationSpec = tween(durationMillis = DURATION, easing = easing)) { fullWidth -> (fullWidth * OFF_SET_VALUE).roundToInt() } + fadeIn(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        /**
         * In slideInVertically the lambda's argument is the full height, so the content starts 75%
         * of the height below its final place.
         */
        val fullScreenDialog = slideInVertically(animationSpec = tween(DURATION, easing = easing)) { fullWidth -> (fullWidth * OFF_SET_VALUE).roundToInt() } + fadeIn(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
    }

    object Exit {
        /**
         * The outgoing screen moves half its width to the left, using integer division: -1080 / 2
         * = -540 px.
         */
        val default = slideOutHorizontally(animationSpec = tween(durationMillis = DURATION, easing = easing)) { fullWidth -> -fullWidth / 2 } + fadeOut(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        val fullScreenDialog = slideOutVertically(animationSpec = tween(DURATION, easing = easing)) { fullWidth -> -fullWidth / 2 } + fadeOut(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        /**
         * This variant only fades out, with no slide, so the screen keeps its position.
         */
        val fromFullScreenDialog = fadeOut(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
    }

    object PopEnter {
        /**
         * When popping, the returning screen comes back from half a width on the left, reversing
         * Exit.
         */
        val default = slideInHorizontally(animationSpec = tween(durationMillis = DURATION, easing = easing)) { fullWidth -> -fullWidth / 2 } + fadeIn(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        val fullScreenDialog = slideInVertically(animationSpec = tween(DURATION, easing = easing)) { fullWidth -> -fullWidth / 2 } + fadeIn(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        val fromFullScreenDialog = fadeIn(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
    }

    object PopExit {
        /**
         * When popping, the leaving screen slides toward 75% of its width on the right, reversing
         * Enter.
         */
        val default = slideOutHorizontally(animationSpec = tween(durationMillis = DURATION, easing = easing)) { fullWidth -> (fullWidth * OFF_SET_VALUE).roundToInt() } + fadeOut(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
        val fullScreenDialog = slideOutVertically(animationSpec = tween(DURATION, easing = easing)) { fullWidth -> (fullWidth * OFF_SET_VALUE).roundToInt() } + fadeOut(
            animationSpec = tween(durationMillis = DURATION, easing = easing)
        )
    }
}
