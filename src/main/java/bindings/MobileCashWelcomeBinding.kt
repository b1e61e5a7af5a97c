/*
 * Gives typed access to the welcome layout's one button, looked up by id when the binding is
 * built.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/mobile_cash_welcome.xml. */
class MobileCashWelcomeBinding private constructor(private val rootView: View) : ViewBinding {
    val actionPrimaryButton: android.widget.Button = rootView.findViewById(R.id.actionPrimaryButton)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated unattached and added to parent only when attachToParent is true,
         * which then needs a non-null parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MobileCashWelcomeBinding =
            bind(inflater.inflate(R.layout.mobile_cash_welcome, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = MobileCashWelcomeBinding(rootView)
    }
}
