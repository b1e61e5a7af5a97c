/*
 * Helpers for view animation: loadFromUrl chooses a remote Lottie animation or a bundled fallback,
 * and setAnimationsSequence chains two animation resources on one view.
 */
package me.greenlight.learn.ui.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.loadFromUrl(
    animationUrl: String?,
    fallbackAnimation: Int,
    onLoad: () -> Unit = {}
) {
    // Only non-empty strings ending in .json load remotely; any other value uses the fallback, and
    // onLoad is not registered then.
    if (animationUrl.isNullOrEmpty() || !animationUrl.isJSON()) {
        setAnimation(fallbackAnimation)
    } else {
        setAnimationFromUrl(animationUrl)
        // A failed remote load swaps in the fallback.
        setFailureListener {
            setAnimation(fallbackAnimation)
        }
        addLottieOnCompositionLoadedListener {
            onLoad()
        }
    }
}

fun View.setAnimationsSequence(
    firstAnimationId: Int,
    secondAnimationId: Int,
    onStart: () -> Unit = {},
    afterFirstAnimationEnd: () -> Unit = {}
) {
    val animationAppearGrow = AnimationUtils.loadAnimation(context, firstAnimationId)
    val secondAnimation = AnimationUtils.loadAnimation(context, secondAnimationId)

    animationAppearGrow.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // The view is shown when the first animation starts, so it can begin hidden.
            visibility = View.VISIBLE
            onStart()
        }

        override fun onAnimationEnd(animation: Animation?) {
            // The second animation replaces the first on this view, and afterFirstAnimationEnd
            // runs just after it starts.
            startAnimation(secondAnimation)
            afterFirstAnimationEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    })
    startAnimation(animationAppearGrow)
}
