package com.banking.bankinglibrary.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Opens and closes a view by animating its height. */
object ExpandCollapseAnimator {
    private const val DURATION_MS = 200L

    @JvmStatic
    fun expand(view: View) {
        val width = View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY)
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animate(view, 0, view.measuredHeight) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    @JvmStatic
    fun collapse(view: View) {
        animate(view, view.height, 0) {
            view.visibility = View.GONE
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animate(view: View, from: Int, to: Int, end: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            duration = DURATION_MS
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    end()
                    view.requestLayout()
                }
            })
        }.start()
    }
}
