/*
 * Binds mobile_cash_select_account and exposes its RecyclerView, which must exist because the
 * property is non-null and checked at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/mobile_cash_select_account.xml. */
class MobileCashSelectAccountBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: androidx.recyclerview.widget.RecyclerView = rootView.findViewById(R.id.recyclerView)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MobileCashSelectAccountBinding =
            bind(inflater.inflate(R.layout.mobile_cash_select_account, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * This wraps a view inflated elsewhere; that view must contain the recyclerView id, or
         * construction fails.
         */
        @JvmStatic
        fun bind(rootView: View) = MobileCashSelectAccountBinding(rootView)
    }
}
