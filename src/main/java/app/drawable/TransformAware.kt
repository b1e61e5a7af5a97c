package app.drawable

/** Interface to indicate that the object supports transform awareness. */
interface TransformAware {

    /**
     * Sets the transform callback.
     */
    fun setTransformCallback(transformCallback: TransformCallback)
}
