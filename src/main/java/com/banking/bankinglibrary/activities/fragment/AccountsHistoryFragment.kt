/*
 * Keeps the shown account in its arguments bundle and reads it back at each use. Updates after
 * creation and clicks therefore always see the latest account. Clicks go to the host through the
 * Listener set with setListener.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment2
import com.banking.bankinglibrary.model.datacontainer.common.Account

/** An account's history pane (arguments: ACCOUNT_KEY); the host hears what the user opens from it. */
class AccountsHistoryFragment : BaseFragment2() {

    interface Listener {
        fun onAccountSelected(account: Account)
        fun onExternalUrlSelected(url: String)
        fun onSsoUrlSelected(url: String)
        fun showAdditionalAccountDetails(account: Account?)
    }

    /**
     * Stays null until the host calls setListener, and clicks are ignored until then.
     */
    private var listener: Listener? = null
    private var searchQuery: String? = null
    private var title: TextView? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getAccount(): Account? = arguments?.getParcelable(ACCOUNT_KEY)

    fun applySearchQuery(query: String?) {
        searchQuery = query
    }

    /** Shows [account] in place of the one shown. */
    fun updateAccount(account: Account) {
        // Writing into the arguments makes getAccount() and later clicks return the new account.
        // requireArguments() throws when the fragment was created without arguments.
        requireArguments().putParcelable(ACCOUNT_KEY, account)
        // title is null before the view exists. In that case onCreateView later reads the updated
        // name from the arguments.
        title?.text = account.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = getAccount()?.name
            // The account is read at click time, so the details follow any updateAccount call.
            setOnClickListener { listener?.showAdditionalAccountDetails(getAccount()) }
            // Kept so that updateAccount can change the shown name.
            title = this
        }

    companion object {
        const val ACCOUNT_KEY = "ACCOUNT_KEY"
    }
}
