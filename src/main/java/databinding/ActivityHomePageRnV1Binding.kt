/*
 * Binds the React Native home page layout that adds an aspects container, exposing two frames,
 * that ConstraintLayout, the React Native accounts view and the toolbar. Every property is
 * non-null, so each id must be in the layout. Unlike the plain React Native binding, there is no
 * optional dual-pane frame. inflate creates the layout without a parent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.banking.R
import com.banking.accounts.ui.RNAccountsView
import com.banking.home.ui.HomePageToolbar

/** View binding of res/layout/activity_home_page_rn_v1.xml (the React Native home page with aspects). */
class ActivityHomePageRnV1Binding private constructor(private val rootView: View) : ViewBinding {
    val primeFrame: FrameLayout = rootView.findViewById(R.id.prime_frame)
    val mainFrame: FrameLayout = rootView.findViewById(R.id.main_frame)
    val aspectsContainer: ConstraintLayout = rootView.findViewById(R.id.aspects_container)
    val rnAccountsView: RNAccountsView = rootView.findViewById(R.id.rn_accounts_view)
    val toolbar: HomePageToolbar = rootView.findViewById(R.id.toolbar)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityHomePageRnV1Binding(inflater.inflate(R.layout.activity_home_page_rn_v1, null, false))
    }
}
