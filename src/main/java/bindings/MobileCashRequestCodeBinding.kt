/*
 * Holds the mobile-cash code screen's views, each looked up by id once when the binding is built.
 * inflate creates the layout and then goes through bind, so both ways of making a binding find the
 * views the same way.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/mobile_cash_request_code.xml. */
class MobileCashRequestCodeBinding private constructor(private val rootView: View) : ViewBinding {
    val accountView: com.banking.bankinglibrary.components.AccountTitleView = rootView.findViewById(R.id.accountView)
    val messageGroup: View = rootView.findViewById(R.id.messageGroup)
    val progressGroup: View = rootView.findViewById(R.id.progressGroup)
    val codeGroup: View = rootView.findViewById(R.id.codeGroup)
    val accessCodeView: android.widget.TextView = rootView.findViewById(R.id.accessCodeView)
    val mobileCashRequestCodeImgTimer: android.widget.ImageView = rootView.findViewById(R.id.mobileCashRequestCodeImgTimer)
    val expiryTextView: android.widget.TextView = rootView.findViewById(R.id.expiryTextView)
    val actionPrimaryButton: android.widget.Button = rootView.findViewById(R.id.actionPrimaryButton)
    val actionSecondaryButton: android.widget.Button = rootView.findViewById(R.id.actionSecondaryButton)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MobileCashRequestCodeBinding =
            bind(inflater.inflate(R.layout.mobile_cash_request_code, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * Takes a view already inflated from this layout. The constructor is private, so bind and
         * inflate are the only ways to get a binding.
         */
        @JvmStatic
        fun bind(rootView: View) = MobileCashRequestCodeBinding(rootView)
    }
}
