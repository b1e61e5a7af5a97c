/*
 * Shows a bottom sheet with one button per non-empty remembered username, the consumer name first
 * and then the retail name. A tap passes the name to onUserSelected. A long press tells
 * onUserRemoved whether that button was the retail user. Either action then dismisses the sheet.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.banking.bankinglibrary.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Offers the two remembered users (consumer and retail): picking one hands its name to
 * [onUserSelected]; removing one tells [onUserRemoved] whether it was the retail user.
 */
class ChooseUserBottomSheetDialogFragment(
    private val consumerUsername: String? = null,
    private val retailUsername: String? = null,
    private val onUserSelected: (String) -> Unit = {},
    private val onUserRemoved: (Boolean) -> Unit = {},
) : BottomSheetDialogFragment() {

    // True only when both names are non-empty, that is, when the sheet would show two buttons.
    fun hasMultipleUsers(): Boolean = !consumerUsername.isNullOrEmpty() && !retailUsername.isNullOrEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Pairs each name with its retail flag, so the long-press callback knows which user was
        // removed.
        listOf(consumerUsername to false, retailUsername to true).forEach { (name, isRetail) ->
            if (name.isNullOrEmpty()) return@forEach
            list.addView(Button(requireContext()).apply {
                text = name
                setOnClickListener { onUserSelected(name); dismiss() }
                // Returning true consumes the long press, so it does not also fire the click
                // handler.
                setOnLongClickListener { onUserRemoved(isRetail); dismiss(); true }
            })
        }
        list.contentDescription = getString(R.string.switch_user)
        return list
    }
}
