/*
 * Placeholder shown while accounts load: two plain bars stacked vertically. The "shimmer" is only
 * a change of the view's alpha, with no animation.
 */
package com.banking.settings.accountpreferences.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.banking.settings.R

/** Placeholder rows shown while accounts load (two bars; the second can be left out). */
class AccountsLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Exactly two bars; setSecondShimmerVisibility relies on index 1 existing.
     */
    private val bars = List(2) {
        View(context).apply { setBackgroundResource(R.color.account_preferences_loading) }
    }

    init {
        orientation = VERTICAL
        val height = resources.getDimensionPixelSize(R.dimen.margin_padding_24dp)
        // Each bar is as tall as the margin_padding_24dp dimension and has half that height as its
        // top margin.
        bars.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, height).apply { topMargin = height / 2 }) }
    }

    fun setSecondShimmerVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the layout shrinks when the second bar is hidden.
        bars[1].visibility = if (visible) VISIBLE else GONE
    }

    fun startShimmer() {
        alpha = 0.6f
    }

    fun stopShimmer() {
        alpha = 1f
    }
}
