/*
 * Gives move-money screens a Compose Destinations animated style. A forward navigation slides the
 * new screen in from the right while the old one slides half its width to the left, and back
 * navigation reverses both motions. Every transition pairs a horizontal slide with a fade, and
 * both use the same 400 ms FastOutSlowIn tween, so they finish together.
 */
package me.greenlight.movemoney.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

import kotlin.math.roundToInt

internal object MoveMoneyScreenAnimation : DestinationStyle.Animated {
    /**
     * Milliseconds shared by all eight slide and fade tweens here, so changing it retimes every
     * transition at once.
     */
    private const val duration = 400
    private val easing = FastOutSlowInEasing

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        // The lambda receives the full width, so -it / 2 parks the outgoing screen half a width to
        // the left, e.g. -540 px for 1080 px. popEnterTransition brings it back from that same
        // offset.
        return slideOutHorizontally(tween(duration, easing = easing)) {
            -it / 2
        }.plus(fadeOut(tween(duration, easing = easing)))
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        // The offset starts from three quarters of the width, e.g. 1080 px gives 810f before
        // roundToInt. popExitTransition uses the same offset, so a popped screen leaves where it
        // entered.
        return slideInHorizontally(tween(duration, easing = easing)) {
            (it * 0.75f).roundToInt()
        }.plus(fadeIn(tween(duration, easing = easing)))
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        return slideInHorizontally(tween(duration, easing = easing)) {
            -it / 2
        }.plus(fadeIn(tween(duration, easing = easing)))
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return slideOutHorizontally(tween(duration, easing = easing)) {
            (it * 0.75f).roundToInt()
        }.plus(fadeOut(tween(duration, easing = easing)))
    }

}
