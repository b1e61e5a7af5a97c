package app.devsupport

/**
 * Shows and hides the developer loading view.
 */
interface DevLoadingView {
    /**
     * Display a loading message on the devloading view.
     */
    fun showMessage(message: String)

    /**
     * Hides the devloading view.
     */
    fun hide()

}
