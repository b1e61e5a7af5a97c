package listeners

/** Gets the taps of a dialog's buttons. */
interface DialogListener {
    fun onDialogButtonClicked(dialogId: Int)
    fun onDialogAction(action: String)
}
