/*
 * Binds link_personal_profile_layout, whose root is itself a ComposeView, exposed both as the
 * named field and through getRoot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.banking.bankinglibrary.R

/** View binding of res/layout/link_personal_profile_layout.xml. */
class LinkPersonalProfileLayoutBinding private constructor(private val rootView: ComposeView) : ViewBinding {
    val linkPersonalProfileComposeView: ComposeView = rootView
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LinkPersonalProfileLayoutBinding =
            bind(inflater.inflate(R.layout.link_personal_profile_layout, parent, false).also { if (attachToParent) parent!!.addView(it) })

        /**
         * The cast throws ClassCastException if the root is any other view type, so the layout's
         * root element must stay a ComposeView.
         */
        @JvmStatic
        fun bind(rootView: View) = LinkPersonalProfileLayoutBinding(rootView as ComposeView)
    }
}
