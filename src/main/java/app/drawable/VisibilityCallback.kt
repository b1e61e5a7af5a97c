package app.drawable

/**
 * Receives visibility and draw notifications from a VisibilityAware object.
 */
interface VisibilityCallback {
    /** Called whenever visibility of the drawable changes. */
    fun onVisibilityChanged(visible: Boolean)

    fun onDraw()
}
