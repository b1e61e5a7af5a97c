/*
 * Draws a bitmap and, when the count is nonzero, a rounded badge at its top-right that holds the
 * count, capped as "99+". Theme colors and screen density are read from ThemeSettings once, at
 * construction. The companion's multipliers are scaled by that density into pixel sizes, which
 * draw uses to place the badge rectangle and the text. draw paints the bitmap first, then enlarges
 * the clip so the offset badge may extend past the bitmap.
 */
package com.alvetec.rdcframework.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable

class BadgeDrawable(
    private val context: Context,
    resources: Resources, bitmap: Bitmap,
    private val badgeCount: Int
) : BitmapDrawable(resources, bitmap) {

    private val settings: ThemeSettings
    private val clipBounds: Rect
    private val backgroundPaint: Paint
    private val textPaint: Paint
    private val backgroundColor: Int
    private val textColor: Int
    private val density: Float
    private val insetX: Float
    private val paddingY: Float
    private val offsetY: Float
    private val offsetX: Float

    init {
        settings = ThemeSettings.getInstance()
        clipBounds = Rect()
        backgroundPaint = Paint()
        textPaint = Paint()
        backgroundColor = settings.resolveHeaderColor(context)
        textColor = settings.resolveSubheaderColor(context)
        density = settings.getScreenDensity(context)
        // With density 2 these give insetX 8, paddingY 6, offsetY -4 and offsetX 4 pixels; the
        // negative offsetY lifts the badge above the bitmap's top edge.
        insetX = insetMultiplier * density
        paddingY = paddingMultiplier * density
        offsetY = offsetYMultiplier * density
        offsetX = offsetXMultiplier * density
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Don't draw the badge if the count is 0.
        if (badgeCount == 0) {
            return
        }

        // Widen the clip bounds so the offset badge is not cut off.
        if (offsetX != 0f || offsetY != 0f) {
            canvas.getClipBounds(clipBounds)
            // offsetX is positive and offsetY negative, so both arguments are negative and every
            // side grows; at density 2 this is inset(-4, -4).
            clipBounds.inset(-offsetX.toInt(), offsetY.toInt())
            canvas.clipRect(clipBounds)
        }

        // getScaledWidth converts the bitmap width to the canvas density, so the badge's right
        // edge matches the drawn bitmap.
        val canvasWidth = bitmap.getScaledWidth(canvas)

        // Determine the count string to draw.
        val countStr = if (badgeCount > 99) "99+" else badgeCount.toString()

        // Measure the count text.
        val textBounds = Rect()
        textPaint.isAntiAlias = true
        textPaint.color = textColor
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = sizeMultiplier * density
        // The tight text box sizes the badge and sets the baseline, so the badge grows with the
        // digit count.
        textPaint.getTextBounds(countStr, 0, countStr.length, textBounds)

        // Draw the background for the badge.
        backgroundPaint.isAntiAlias = true
        // The rectangle is the text width plus insetX on each side and the text height plus
        // paddingY above and below; insetX also serves as the corner radius.
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(
            canvasWidth
                    - textBounds.width() - (insetX * 2)
                    + offsetX,
            offsetY,
            canvasWidth.toFloat() + offsetX,
            textBounds.height() + paddingY * 2 + offsetY,
            insetX,
            insetX,
            backgroundPaint
        )

        // Draw the count.
        canvas.drawText(
            countStr,
            (canvasWidth - textBounds.width() / 2f) - insetX + offsetX,
            (textBounds.height() + paddingY) + offsetY,
            textPaint
        )
    }

    companion object {
        /**
         * Each multiplier is scaled by the screen density, so textSize 10 becomes 20 pixels at
         * density 2.
         */
        private const val sizeMultiplier = 10f
        private const val insetMultiplier = 4f
        private const val paddingMultiplier = 3f
        private const val offsetYMultiplier = -2f
        private const val offsetXMultiplier = 2f
    }
}
