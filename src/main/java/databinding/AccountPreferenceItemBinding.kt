/*
 * Wraps one inflated account_preference_item row and looks up each of its views once, when the
 * binding is built, so an adapter can reach the label, the joint-owner text, the nickname field
 * and the drag and show/hide icons without more lookups. Build it through inflate, which creates
 * the row, or through bind, which wraps a row that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.banking.settings.R
import com.banking.settings.accountpreferences.views.DragAccountImageView
import com.banking.settings.accountpreferences.views.ShowHideAccountImageView
import com.google.android.material.textfield.TextInputLayout

/** View binding of res/layout/account_preference_item.xml. */
class AccountPreferenceItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Kotlin checks each of these non-null properties as it is assigned, so a root that lacks any
     * of these ids makes construction fail instead of leaving a null field.
     */
    val accountRow: View = rootView.findViewById(R.id.account_row)
    val label: TextView = rootView.findViewById(R.id.label)
    val jointOwner: TextView = rootView.findViewById(R.id.joint_owner)
    val nicknameLayout: TextInputLayout = rootView.findViewById(R.id.nickname_layout)
    val nicknameEdit: EditText = rootView.findViewById(R.id.nickname_edit)
    val icReorder: DragAccountImageView = rootView.findViewById(R.id.ic_reorder)
    val showHide: ShowHideAccountImageView = rootView.findViewById(R.id.show_hide)
    val defaultAnchor: View = rootView.findViewById(R.id.default_anchor)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The row is inflated with attachToRoot false, so the parent still supplies layout
         * parameters, and is then added by hand only when attachToParent is true; in that case
         * parent!! throws if parent is null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountPreferenceItemBinding =
            bind(inflater.inflate(R.layout.account_preference_item, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = AccountPreferenceItemBinding(rootView)
    }
}
