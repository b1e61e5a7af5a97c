package dialogs

import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.DialogRejectionEvent

/** A confirmation: an alert whose buttons post their events on the app's event bus. */
object ConfirmationDialogFactory {
    @JvmStatic
    fun newInstance(
        title: String,
        message: String,
        positiveLabel: String,
        positiveEvent: DialogConfirmationEvent?,
        negativeLabel: String,
        negativeEvent: DialogRejectionEvent?,
    ): AlertDialogFragment = AlertDialogFragment.Builder(message).setTitle(title)
        .setPositiveButton(positiveLabel, positiveEvent).setNegativeButton(negativeLabel, negativeEvent).build()
}
