/*
 * Draws a stroked rectangle over the image after the normal drawing, in the colour given to
 * setBorderColor; setBorderColor invalidates the view so the frame redraws at once.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with a coloured frame that tells the image's state; colour 0 draws no frame. */
class BorderedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // 2 dp in pixels: at density 3 the stroke is 6 px wide.
        strokeWidth = 2 * context.resources.displayMetrics.density
        isAntiAlias = true
    }
    var borderColor: Int = 0
        private set

    fun setBorderColor(color: Int) {
        borderColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (borderColor != 0) {
            paint.color = borderColor
            // The stroke is centred on the rectangle's edge, so an inset of half its width keeps
            // it inside the view: a 6 px stroke with a 3 px inset covers pixels 0 to 6 from each
            // edge.
            val inset = paint.strokeWidth / 2
            canvas.drawRect(inset, inset, width - inset, height - inset, paint)
        }
    }
}
