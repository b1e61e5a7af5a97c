/*
 * Wraps the inflated profile-linking confirmation layout, whose root is itself a ComposeView, so
 * callers reach that one view through a typed field. inflate inflates the view unattached and then
 * adds it to parent when asked, which needs a non-null parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/profile_linking_confirmation_layout.xml. */
class ProfileLinkingConfirmationLayoutBinding private constructor(private val rootView: ComposeView) : ViewBinding {
    /**
     * Points at the root view itself rather than at a child found by id.
     */
    val personalProfileLinkConfirmationComposeView: ComposeView = rootView
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileLinkingConfirmationLayoutBinding =
            bind(inflater.inflate(R.layout.profile_linking_confirmation_layout, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(rootView: View) = ProfileLinkingConfirmationLayoutBinding(rootView as ComposeView)
    }
}
