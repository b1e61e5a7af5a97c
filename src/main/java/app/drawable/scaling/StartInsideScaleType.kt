/*
 * Scales a child uniformly and pins its top-left corner to the parent's top-left corner, ignoring
 * the focus point. The scale is the smaller of the two axis scales, passed through limitScale with
 * a limit of 1f.
 */
package app.drawable.scaling

import android.graphics.Matrix
import android.graphics.Rect
import app.drawable.ScaleType
import app.drawable.ScaleTypeBase
import app.util.XmlRequestWriter
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Fit the start edge of the image in the top-left corner of the bounding box.
 */
class StartInsideScaleType : ScaleTypeBase() {
    override fun configureTransform(
        outTransform: Matrix,
        parentRect: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float,
        scaleX: Float,
        scaleY: Float
    ) {
        // simple scale translation
        val scale = XmlRequestWriter.limitScale(min(scaleX, scaleY), 1f)
        val translateX = parentRect.left.toFloat()
        val translateY = parentRect.top.toFloat()
        // The scale is set first and the translation is appended after it, so the parent offset is
        // not scaled. For example, scale 0.5 with parent left 10 and top 20 maps child point (100,
        // 100) to (60, 70).
        outTransform.setScale(scale, scale)
        outTransform.postTranslate(
            translateX.roundToInt().toFloat(),
            translateY.roundToInt().toFloat()
        )
    }

    override fun toString(): String {
        return "start_inside"
    }

    companion object {
        /**
         * A shared instance that callers can reuse instead of building new ones.
         */
        val startInside: ScaleType = StartInsideScaleType()
    }
}
