package app.drawable.scaling

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import app.controller.ControllerListener
import app.drawable.ControllerBase

/**
 * Base implementation of [ControllerListener] that abstracts away methods that most common subclasses do not need.
 *
 * @param <INFO> the type of info that the image controller passes to the callbacks.
 */
open class BaseListener<INFO> : ControllerListener<INFO>, ControllerBase(PlaceholderDrawable()) {
    /**
     * The callbacks are no-ops, so subclasses override only the events they need.
     */
    override fun onFinalImageSet(
        id: String,
        imageInfo: INFO
    ) {
        // no-op
    }

    override fun onRelease(id: String) {
        // no-op
    }

    /**
     * Drawable levels range from 0 to 10000, so the level is reported as progress out of 10000
     * before the base class handles it.
     */
    override fun onLevelChange(level: Int): Boolean {
        onProgressUpdate(level, 10000)
        return super.onLevelChange(level)
    }

    override fun onFailure(id: String, throwable: Throwable) {
        // no-op
    }

    open fun onProgressUpdate(loaded: Int, total: Int) {
        // Subclasses override this to receive progress updates.
        throw NullPointerException()
    }

    /**
     * A [Drawable] that draws nothing.
     */
    private class PlaceholderDrawable : Drawable() {
        /**
         * Given to ControllerBase so that it holds a drawable that renders nothing.
         */
        override fun draw(canvas: Canvas) = Unit

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSPARENT

        /**
         * Alpha and color filter are ignored because nothing is drawn.
         */
        override fun setAlpha(alpha: Int) = Unit

        override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    }

    companion object
}
