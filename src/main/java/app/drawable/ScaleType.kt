package app.drawable

import android.graphics.Matrix
import android.graphics.Rect

/**
 * How a child of the given size is placed in the parent's bounds, as a transform.
 */
interface ScaleType {
    fun getTransform(
        outTransform: Matrix,
        parentRect: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float
    ): Matrix
}

/**
 * Works out the axis scales (parent size over child size) and lets the subclass build the
 * transform from them.
 */
abstract class ScaleTypeBase : ScaleType {
    override fun getTransform(
        outTransform: Matrix,
        parentRect: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float
    ): Matrix {
        val scaleX = parentRect.width().toFloat() / childWidth.toFloat()
        val scaleY = parentRect.height().toFloat() / childHeight.toFloat()
        configureTransform(outTransform, parentRect, childWidth, childHeight, focusX, focusY, scaleX, scaleY)
        return outTransform
    }

    abstract fun configureTransform(
        outTransform: Matrix,
        parentRect: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float,
        scaleX: Float,
        scaleY: Float
    )
}
