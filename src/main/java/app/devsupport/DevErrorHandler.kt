package app.devsupport

/**
 * Shows and dismisses developer error dialogs.
 */
interface DevErrorHandler {
    /**
     * The listener is the marker type declared on DevSupportManager.
     */
    fun showErrorWithListener(message: String, listener: DevSupportManager.ErrorDialogListener)
    fun dismissErrorDialog()
}
