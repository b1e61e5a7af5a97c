/*
 * Binds the profile-switching disclosure layout by looking up its web view and IFSButton once by
 * id and exposing them with the root. inflate inflates the view unattached, then attaches it to
 * parent when asked, and throws a NullPointerException if parent is null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.components.IFSButton

/** View binding of res/layout/profile_switching_disclosure.xml. */
class ProfileSwitchingDisclosureBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Looked up once, when the binding is built, and not refreshed afterwards.
     */
    val webView: WebView = rootView.findViewById(R.id.web_view)
    val button: IFSButton = rootView.findViewById(R.id.button)
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileSwitchingDisclosureBinding =
            bind(inflater.inflate(R.layout.profile_switching_disclosure, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = ProfileSwitchingDisclosureBinding(rootView)
    }
}
