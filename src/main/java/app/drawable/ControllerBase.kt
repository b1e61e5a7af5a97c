/*
 * Draws through a wrapped drawable and passes bounds, level, alpha and color filter on to it.
 * Swapping in a new drawable returns the old one and gives the new one the current bounds.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A drawable that draws through the drawable it wraps, handing on bounds, level, alpha and color
 * filter.
 */
open class ControllerBase(private var current: Drawable) : Drawable(), DrawableWrapper {

    override fun getDrawable(): Drawable = current

    /**
     * Only the bounds are copied to the new drawable. Alpha and color filter set earlier stay on
     * the old drawable. The old drawable is returned to the caller.
     */
    override fun replaceDrawable(newDrawable: Drawable): Drawable {
        val old = current
        current = newDrawable
        current.bounds = bounds
        // Asks for a redraw so the new drawable appears without waiting for another change.
        invalidateSelf()
        return old
    }

    override fun draw(canvas: Canvas) = current.draw(canvas)

    override fun onBoundsChange(bounds: Rect) {
        current.bounds = bounds
    }

    /**
     * Returns whether the wrapped drawable changed, which tells the framework whether to redraw.
     */
    override fun onLevelChange(level: Int): Boolean = current.setLevel(level)

    override fun setAlpha(alpha: Int) {
        current.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        current.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = current.opacity
}
