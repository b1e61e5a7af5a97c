package app.util

object XmlRequestWriter {
    /** The scale, at most [max]. */
    fun limitScale(scale: Float, max: Float): Float = minOf(scale, max)
}
