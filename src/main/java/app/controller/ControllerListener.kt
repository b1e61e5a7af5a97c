package app.controller

/**
 * Receives the events of an image controller: the final image set, a failure, the release.
 *
 * @param <INFO> the type of info that the image controller passes to the callbacks.
 */
interface ControllerListener<INFO> {
    fun onFinalImageSet(id: String, imageInfo: INFO)
    fun onFailure(id: String, throwable: Throwable)
    fun onRelease(id: String)
}
