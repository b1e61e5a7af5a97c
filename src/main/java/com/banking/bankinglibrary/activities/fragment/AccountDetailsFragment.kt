/*
 * Shows a single TextView built from the account passed in AccountsHistoryFragment's ACCOUNT_KEY
 * argument.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment2
import com.banking.bankinglibrary.model.datacontainer.common.Account

/** An account's additional details (arguments: ACCOUNT_KEY): its name and number. */
class AccountDetailsFragment : BaseFragment2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val account = arguments?.getParcelable<Account>(AccountsHistoryFragment.ACCOUNT_KEY)
        // listOfNotNull skips a missing name or number. Without an account the text is empty, and
        // with both values there are two lines.
        return TextView(requireContext()).apply { text = listOfNotNull(account?.name, account?.getDisplayAccNumber()).joinToString("\n") }
    }
}
