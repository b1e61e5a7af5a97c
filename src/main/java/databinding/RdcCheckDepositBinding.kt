/*
 * Binds the remote check deposit layout, exposing its root and one optional content view; inflate
 * inflates unattached and adds the view to parent itself when attachToParent is set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/rdc_check_deposit.xml. */
class RdcCheckDepositBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Nullable, so when the inflated view has no contentView id the field stays null instead of
     * failing, and callers must check it.
     */
    val contentView: View? = rootView.findViewById(R.id.contentView)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RdcCheckDepositBinding =
            bind(inflater.inflate(R.layout.rdc_check_deposit, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = RdcCheckDepositBinding(rootView)
    }
}
