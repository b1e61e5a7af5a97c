package com.alvetec.rdcframework.views

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import java.util.Locale

/**
 * Leading margin span that draws, on the first line of a paragraph, the number [index] + 1
 * followed by [divider]. The number is drawn in [emphasisColor] when [isEmphasized] is set,
 * otherwise in [primaryColor].
 */
class NumberedLeadingMarginSpan(private val indent: Int, private val index: Int,
                                private val divider: String,
                                private val isEmphasized: Boolean,
                                private val primaryColor: Int, private val emphasisColor: Int): LeadingMarginSpan {
    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int,
                                   top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int,
                                   first: Boolean, layout: Layout) {
        // The colour is set for every line, though text is only drawn on the paragraph's first
        // line.
        paint.color = if (isEmphasized) emphasisColor else primaryColor

        if (first) {
            // Locale.US keeps the digits Western regardless of device locale. The index is
            // zero-based, so index 0 with divider "." draws "1.".
            val s = String.format(Locale.US, "%d%s", index + 1, divider)

            canvas.drawText(s, x.toFloat(), baseline.toFloat(), paint)
        }
    }

    /**
     * Same indent for first and wrapped lines, so continuation lines align under the first line's
     * text.
     */
    override fun getLeadingMargin(first: Boolean) = indent
}
