/*
 * Builds an alert dialog fragment whose buttons post events on the app's event bus. Builder writes
 * straight into a new fragment's fields before the fragment is shown. onSaveInstanceState writes
 * those fields to the bundle and onCreate reads them back, so the dialog survives recreation, and
 * onCreateDialog then builds the AlertDialog from them. A button appears only when its label is
 * set, and a click posts the button's event only when one was given.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.DialogRejectionEvent
import com.banking.bankinglibrary.utils.Utils

/**
 * An alert whose buttons post their event (if any) on the app's event bus, where the screen that
 * showed it picks it up (its @Subscribe methods).
 */
class AlertDialogFragment : DialogFragment() {
    private var title: String? = null
    /**
     * Empty rather than null, and restored with an empty default, so setMessage always receives a
     * string.
     */
    private var message: String = ""
    private var positiveLabel: String? = null
    private var negativeLabel: String? = null
    private var positiveEvent: DialogConfirmationEvent? = null
    private var negativeEvent: DialogRejectionEvent? = null
    /**
     * Kept here and applied in onCreateDialog, because no Dialog exists yet while the Builder
     * runs.
     */
    private var canceledOnTouchOutside = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, when the Builder has already filled the fields. After recreation
        // the fragment is a fresh instance with default fields, so they are refilled from the
        // bundle.
        savedInstanceState?.let {
            title = it.getString("title")
            message = it.getString("message", "")
            positiveLabel = it.getString("positiveLabel")
            negativeLabel = it.getString("negativeLabel")
            // The events travel through the bundle as Parcelables, so both event types must be
            // Parcelable.
            positiveEvent = it.getParcelable("positiveEvent")
            negativeEvent = it.getParcelable("negativeEvent")
            canceledOnTouchOutside = it.getBoolean("canceledOnTouchOutside", true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("message", message)
        outState.putString("positiveLabel", positiveLabel)
        outState.putString("negativeLabel", negativeLabel)
        outState.putParcelable("positiveEvent", positiveEvent)
        outState.putParcelable("negativeEvent", negativeEvent)
        outState.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        // With a label but no event, the button only closes the dialog without posting anything.
        positiveLabel?.let { builder.setPositiveButton(it) { _, _ -> positiveEvent?.let(Utils.getEventBus()::post) } }
        negativeLabel?.let { builder.setNegativeButton(it) { _, _ -> negativeEvent?.let(Utils.getEventBus()::post) } }
        // Applied to the created dialog, separately from the fragment's isCancelable, which
        // Builder.setCancelable sets.
        return builder.create().apply { setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

    class Builder(private val message: String) {
        // The fragment is created at once and every setter changes it in place; build returns that
        // same instance.
        private val fragment = AlertDialogFragment().also { it.message = message }

        fun setTitle(title: String) = apply { fragment.title = title }

        fun setCancelable(cancelable: Boolean) = apply { fragment.isCancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { fragment.canceledOnTouchOutside = cancel }

        // A null label leaves the positive button out entirely, even when an event is given.
        fun setPositiveButton(label: String?, event: DialogConfirmationEvent?) = apply {
            fragment.positiveLabel = label
            fragment.positiveEvent = event
        }

        fun setNegativeButton(label: String, event: DialogRejectionEvent?) = apply {
            fragment.negativeLabel = label
            fragment.negativeEvent = event
        }

        fun build(): AlertDialogFragment = fragment
    }
}
