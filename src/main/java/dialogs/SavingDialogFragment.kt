/*
 * Shows a saving layout, not cancelable by default. It then replaces its progress with a saved or
 * not-saved message and dismisses itself after a delay. Callers show it and call
 * dismissWithSuccess or dismissWithFailure once the result is known.
 */
package dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.banking.settings.R

/** "Saving…" while changes go to the bank; it then says whether they were saved and closes. */
class SavingDialogFragment(private val layoutResId: Int = R.layout.saving_dialog, cancelable: Boolean = false) : DialogFragment() {
    init {
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    fun dismissWithSuccess(delayMillis: Long) = finish(R.string.account_preferences_saved, delayMillis)

    fun dismissWithFailure(delayMillis: Long) = finish(R.string.account_preferences_not_saved, delayMillis)

    private fun finish(messageResId: Int, delayMillis: Long) {
        // If the view does not exist yet, both lookups are skipped, but the delayed dismissal is
        // still scheduled.
        view?.findViewById<View>(R.id.saving_progress)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.saving_message)?.setText(messageResId)
        // Posted to the main looper; isAdded skips fragments already removed, and state loss is
        // allowed because the dismissal may run after the host saved its state.
        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) dismissAllowingStateLoss() }, delayMillis)
    }
}
