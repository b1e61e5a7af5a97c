package com.banking.bankinglibrary.utils

import android.view.View

/** Small view animations. */
object ViewAnimations {
    /** Fades [view] in from [fromAlpha] over [durationMs]. */
    @JvmStatic
    fun fadeIn(view: View, durationMs: Int, fromAlpha: Float) {
        view.alpha = fromAlpha
        view.animate().alpha(1f).setDuration(durationMs.toLong()).start()
    }
}
