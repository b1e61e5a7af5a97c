/*
 * Lists the mobile cash eligible accounts passed in through the arguments and, when one is tapped,
 * asks the view model to create a mobile cash account for it. onCreate reads the arguments and
 * gets the view model. onViewCreated maps the accounts for the adapter and observes the view
 * model's accounts live data. That observer drives the rest: loading toggles the spinner, success
 * opens the request-code screen, and errors go to the host activity. The binding is set from
 * onCreateView until onDestroy.
 */
package com.banking.bankinglibrary.activities.fragment

import accounts.accountNumberOf
import app.more.navigation.AccountAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.arch.LiveDataObserver
import com.banking.bankinglibrary.arch.LoadCallback
import com.banking.bankinglibrary.business.MobileCashAccountsViewModel
import com.banking.bankinglibrary.components.ArgumentChecks
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import databinding.MobileCashSelectAccountBinding
import tracking.AnalyticsTracker

/**
 * Application screen that displays list of accounts for mobile cash registration.
 */
class MobileCashSelectAccountFragment : BaseFragment2() {

    companion object Factory {
        /**
         * Instantiates fragment and passes the accounts in its bundle arguments.
         */
        fun newInstance(accounts: List<MobileCashEligibleAccount>): MobileCashSelectAccountFragment {
            val fragment = MobileCashSelectAccountFragment()
            val args = Bundle()
            // The key must match the one readArguments checks and reads, and the list is copied
            // because putParcelableArrayList takes an ArrayList.
            args.putParcelableArrayList("eligibleCheckingAccounts", ArrayList(accounts))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * View binding instance. Only valid if [onCreateView] has been called, but [onDestroy] hasn't been called.
     */
    var binding: MobileCashSelectAccountBinding? = null

    /**
     * Throws if called outside the window in which binding is set.
     */
    fun requireBinding(): MobileCashSelectAccountBinding = binding!!

    internal lateinit var viewModel: MobileCashAccountsViewModel

    lateinit var mobileCashAccounts: List<MobileCashEligibleAccount>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any view exists, so mobileCashAccounts is already set when
        // onViewCreated uses it.
        readArguments()
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment does.
        viewModel = ViewModelProvider(this).get(MobileCashAccountsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = MobileCashSelectAccountBinding.inflate(layoutInflater, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        activityController().titleBar().setTitleStr(getString(R.string.mobile_cash_select_account_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed
        // and added again when it is recreated.
        viewModel.getAccountsLiveData().observe(viewLifecycleOwner, LiveDataObserver(accountsObserver))

        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding().recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // The adapter shows mapped Account objects, and onAccountSelected maps a tap back to the
        // eligible account by account number.
        val accounts: List<Account> = viewModel.mapToAccounts(mobileCashAccounts)
        requireBinding().recyclerView.adapter = AccountAdapter(accounts, ::onAccountSelected)

        // An empty list still gets an adapter; the message only tells the user there is nothing to
        // pick.
        if (accounts.isEmpty()) {
            showMessage(R.string.mobile_cash_select_account_no_eligible_accounts)
        }
    }

    private fun readArguments() {
        ArgumentChecks.requireArgument(arguments, "eligibleCheckingAccounts")
        mobileCashAccounts =
            requireArguments().getParcelableArrayList<MobileCashEligibleAccount>("eligibleCheckingAccounts")!!
    }

    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * User pressed on an account entry.
     *
     * @param account Account that user pressed on.
     */
    private fun onAccountSelected(account: Account) {
        // first throws NoSuchElementException when no eligible account has a matching number, so
        // each adapter entry must come from mobileCashAccounts.
        val mobileCashEligibleAccount = mobileCashAccounts.first { eligibleAccount ->
            eligibleAccount.accountNumber == accountNumberOf(account)
        }

        // The result arrives through accountsObserver, not as a return value.
        viewModel.createAccount(mobileCashEligibleAccount)
    }

    /**
     * View model accounts live data observer.
     */
    private val accountsObserver: AccountsObserver =
        AccountsObserver()

    private inner class AccountsObserver : LoadCallback<List<MobileCashAccount>> {
        override fun onSuccess(data: List<MobileCashAccount>) {
            // Only the first created account is opened, and an empty list makes first throw.
            openMobileCashAccount(data.first())
        }

        override fun onLoading(isLoading: Boolean) {
            updateLoadingState(isLoading)
        }

        override fun onError(error: Throwable) {
            // The cast assumes MobileCashActivity hosts this fragment; any other host throws
            // ClassCastException.
            val parentActivity =
                activity ?: throw IllegalStateException("activity is null when it was not expected to be.")
            (parentActivity as MobileCashActivity).showError(error, R.string.mobile_cash_select_account_error_creating_account)
        }
    }

    /**
     * Shows the next screen for the provided mobile cash account.
     *
     * @param account The provided mobile cash account.
     */
    fun openMobileCashAccount(account: MobileCashAccount) {
        AnalyticsTracker.trackState(IfsAppState.MOBILE_CASH_USER_REGISTERED)
        val code = MobileCashRequestCodeFragment.newInstance(account)
        // The container id comes from this view's parent, so the next screen goes into the same
        // container.
        activityController().showFragment(
            code, (requireView().parent as ViewGroup).id, false
        )
    }
}
