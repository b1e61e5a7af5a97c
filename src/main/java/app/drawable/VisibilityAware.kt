package app.drawable

/** Interface to indicate that the object supports visibility awareness. */
interface VisibilityAware {

    /**
     * Sets the visibility callback.
     */
    fun setVisibilityCallback(visibilityCallback: VisibilityCallback?)
}
