package detection

import android.graphics.Point
import kotlin.math.acos
import kotlin.math.sqrt

/** The four tracked corners of the document in the camera frame, in view pixels. */
class CornerTracker {
    private val topLeft = Point()
    private val topRight = Point()
    private val bottomLeft = Point()
    private val bottomRight = Point()

    fun getTopLeft(): Point = topLeft
    fun getTopRight(): Point = topRight
    fun getBottomLeft(): Point = bottomLeft
    fun getBottomRight(): Point = bottomRight

    class AngleCalculator {
        /** The angle at [vertex] between the lines to [a] and [b], in degrees; 0 when a line has no length. */
        fun angle(vertex: Point, a: Point, b: Point): Double {
            val ax = (a.x - vertex.x).toDouble()
            val ay = (a.y - vertex.y).toDouble()
            val bx = (b.x - vertex.x).toDouble()
            val by = (b.y - vertex.y).toDouble()
            val lengths = sqrt(ax * ax + ay * ay) * sqrt(bx * bx + by * by)
            if (lengths == 0.0) return 0.0
            return Math.toDegrees(acos(((ax * bx + ay * by) / lengths).coerceIn(-1.0, 1.0)))
        }
    }

    companion object {
        @JvmField
        val angleCalculator = AngleCalculator()
    }
}
