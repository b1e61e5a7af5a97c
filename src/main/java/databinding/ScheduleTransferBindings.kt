/*
 * Binds the scheduled-transfer list's row and header layouts, each in a classic and a modern form.
 * The modern row binding subclasses the classic one, so the modern layout is read through the same
 * ten ids, and code that fills a ScheduleTransferItemBinding serves either row. The two header
 * bindings are unrelated and expose different views. Every inflate here inflates unattached and
 * then adds the root to parent when attachToParent is set, silently skipping a null parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/schedule_transfer_item.xml (a scheduled transfer's row). */
open class ScheduleTransferItemBinding internal constructor(private val rootView: View) : ViewBinding {
    /**
     * Each view is found once by id from the root when the binding is built, and the modern
     * subclass inherits these same lookups.
     */
    val itemContainer: View = rootView.findViewById(R.id.item_container)
    val itemContent: View = rootView.findViewById(R.id.item_content)
    val transferDateText: TextView = rootView.findViewById(R.id.transfer_date_text)
    val fromAccountText: TextView = rootView.findViewById(R.id.from_account_text)
    val toAccountText: TextView = rootView.findViewById(R.id.to_account_text)
    val amountText: TextView = rootView.findViewById(R.id.amount_text)
    val memoText: TextView = rootView.findViewById(R.id.memo_text)
    val frequencyText: TextView = rootView.findViewById(R.id.frequency_text)
    val removeButton: View = rootView.findViewById(R.id.remove_button)
    val removeLabel: TextView = rootView.findViewById(R.id.remove_label)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ScheduleTransferItemBinding(inflater.inflate(R.layout.schedule_transfer_item, parent, false)).also {
                // With attachToParent set and a null parent, the safe call skips the add instead
                // of throwing.
                if (attachToParent) parent?.addView(it.root)
            }
    }
}

/** View binding of res/layout/schedule_transfer_item_modern.xml (the row in the modern look). */
class ScheduleTransferItemModernBinding private constructor(rootView: View) : ScheduleTransferItemBinding(rootView) {
    /**
     * Adds no fields: the modern row's views are reached through the inherited lookups.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ScheduleTransferItemModernBinding(inflater.inflate(R.layout.schedule_transfer_item_modern, parent, false)).also {
                if (attachToParent) parent?.addView(it.root)
            }
    }
}

/** View binding of res/layout/schedule_transfer_header.xml. */
class ScheduleTransferHeaderBinding private constructor(private val rootView: View) : ViewBinding {
    val headerText: TextView = rootView.findViewById(R.id.header_text)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ScheduleTransferHeaderBinding(inflater.inflate(R.layout.schedule_transfer_header, parent, false)).also {
                if (attachToParent) parent?.addView(it.root)
            }
    }
}

/** View binding of res/layout/schedule_transfer_header_modern.xml. */
class ScheduleTransferHeaderModernBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Exposes a divider and sub_header_text instead of header_text, so this binding cannot stand
     * in for ScheduleTransferHeaderBinding.
     */
    val divider: View = rootView.findViewById(R.id.divider)
    val subHeaderText: TextView = rootView.findViewById(R.id.sub_header_text)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ScheduleTransferHeaderModernBinding(inflater.inflate(R.layout.schedule_transfer_header_modern, parent, false)).also {
                if (attachToParent) parent?.addView(it.root)
            }
    }
}
