/*
 * Shows a one-button alert that, when tapped, posts the event it holds on the app's event bus. The
 * factories set the fields directly, not as fragment arguments. Those fields survive recreation
 * only through onSaveInstanceState and are read back in onCreate, before onCreateDialog builds the
 * alert. An event that is neither Parcelable nor Serializable is not saved. After recreation such
 * a dialog posts nothing.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils
import java.io.Serializable

/**
 * An alert with one button, which posts its event on the app's event bus (where the screen that
 * showed it picks it up) and closes.
 */
class ConfirmationDialogFragment : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    private var buttonLabel: String? = null
    /**
     * -1 means the dialog has no icon.
     */
    private var iconRes: Int = -1
    private var event: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, and the fields set by newInstance are kept as they
        // are.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE)
            message = it.getString(KEY_MESSAGE)
            buttonLabel = it.getString(KEY_BUTTON_LABEL)
            iconRes = it.getInt(KEY_ICON_RES, -1)
            // The Parcelable form is read first. If it is missing, the Serializable form saved
            // under the same key is used.
            event = it.getParcelable<Parcelable>(KEY_EVENT) ?: it.getSerializable(KEY_EVENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_BUTTON_LABEL, buttonLabel)
        outState.putInt(KEY_ICON_RES, iconRes)
        // Parcelable is checked first, so a value that is both is saved as Parcelable, which is
        // the form onCreate reads first.
        when (val e = event) {
            is Parcelable -> outState.putParcelable(KEY_EVENT, e)
            is Serializable -> outState.putSerializable(KEY_EVENT, e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(buttonLabel ?: getString(R.string.AlertButton_OK)) { _, _ -> event?.let(Utils.getEventBus()::post) }
        // The icon is set only when one was given.
        if (iconRes != -1) builder.setIcon(iconRes)
        return builder.create()
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_BUTTON_LABEL = "buttonLabel"
        private const val KEY_ICON_RES = "iconRes"
        private const val KEY_EVENT = "event"

        @JvmStatic
        fun newInstance(title: String, message: String, buttonLabel: String, event: Any?) =
            ConfirmationDialogFragment().also { it.title = title; it.message = message; it.buttonLabel = buttonLabel; it.event = event }

        /** With an icon ([iconRes], -1 for none) and the OK button. */
        @JvmStatic
        fun newInstance(title: String, iconRes: Int, message: String, event: Any?) =
            ConfirmationDialogFragment().also { it.title = title; it.iconRes = iconRes; it.message = message; it.event = event }
    }
}
