package app.drawable

/**
 * An interface to be implemented by rounding controller.
 *
 */
interface RoundingController {

    /**
     * Enabling/disabling the circular rounding.
     */
    fun setCircular(circular: Boolean)

    /**
     * Updates the radii to be used for rounding.
     */
    fun setRadii(radii: FloatArray?)

    /**
     * Sets the radius.
     *
     * @param radius corner radius
     */
    fun setRadius(radius: Float)

    /**
     * Updates the border's color and width.
     *
     * @param color The border's color in the 0xAARRGGBB format
     * @param width The border's width in pixels.
     */
    fun setBorder(color: Int, width: Float)

    /**
     * Enables/disables edge anti-aliasing.
     *
     * @param enabled true to enable edge anti-aliasing, false to disable
     */
    fun setAntiAlias(enabled: Boolean)

    /**
     * Sets the padding.
     *
     * @param padding adjustment for the shape in px
     */
    fun setPadding(padding: Float)

    /**
     * Sets or restores the default rounding algorithm's behaviour.
     *
     * @param overlay true to restore the default algorithm's behaviour
     */
    fun setOverlay(overlay: Boolean)

    /**
     * Enables or disables repeated edge pixels for rounding an image on its corners.
     *
     * @param repeatEdgePixels <code>true</code> to enable repeated edge pixels, false to disable
     */
    fun setRepeatEdge(repeatEdgePixels: Boolean)
}
