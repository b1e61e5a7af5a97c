package com.banking.core.ui.dialogs

import androidx.fragment.app.DialogFragment
import listeners.DialogListener

/** A dialog with rounded corners whose button taps go to its [DialogListener]. */
open class RoundedCornerDialogFragment : DialogFragment() {
    private var listener: DialogListener? = null

    fun setDialogListener(listener: DialogListener?) {
        this.listener = listener
    }
}
