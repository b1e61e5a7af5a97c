package dialog

import listeners.DialogListener

/** A dialog's listener as the crypto trade pages name it: the app's DialogListener. */
interface RemoteDialogListener : DialogListener
