package homefragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment2
import com.banking.R

/** The home page's main pane before an account is picked: a hint to pick one; hidden with the accounts. */
class HomeFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.home_select_account) }

    fun onAccountsHidden() {
        view?.visibility = View.GONE
    }
}
