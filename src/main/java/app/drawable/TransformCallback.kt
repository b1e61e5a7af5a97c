package app.drawable

import android.graphics.Matrix
import android.graphics.RectF

/**
 * Callback that gets called when the transform matrix changes.
 */
interface TransformCallback {

    /** Called whenever transform matrix changes. */
    fun onTransformChanged(transform: Matrix)

    /**
     * Called whenever root bounds change.
     */
    fun onBoundsChanged(bounds: RectF)
}
