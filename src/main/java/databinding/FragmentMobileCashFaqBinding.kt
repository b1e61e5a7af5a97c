/*
 * Binds fragment_mobile_cash_faq and exposes its RecyclerView, which is looked up once when the
 * binding is built and must exist.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/fragment_mobile_cash_faq.xml. */
class FragmentMobileCashFaqBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: androidx.recyclerview.widget.RecyclerView = rootView.findViewById(R.id.recyclerView)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view is inflated detached and added by hand only when attachToParent is true, in
         * which case parent!! throws if parent is null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMobileCashFaqBinding =
            bind(inflater.inflate(R.layout.fragment_mobile_cash_faq, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = FragmentMobileCashFaqBinding(rootView)
    }
}
