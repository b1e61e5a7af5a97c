/*
 * Drives the welcome screen from two view-model event streams, observed as soon as the view
 * exists. Tapping the primary button sends the view model's checking accounts to createAccount, or
 * shows a short Snackbar when there are none. The created account arrives through accountCallback
 * and opens the code request screen. The eligible-accounts stream goes through
 * handleEligibleAccounts, which branches on list size. Both callbacks share handleLoading for the
 * progress indicator, and errors from either stream are shown by the host MobileCashActivity with
 * a message specific to that stream.
 */
package com.banking.bankinglibrary.activities.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.arch.EventObserver
import com.banking.bankinglibrary.arch.LoadCallback
import com.banking.bankinglibrary.business.MobileCashWelcomeViewModel
import com.banking.bankinglibrary.components.ArgumentChecks
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.google.android.material.snackbar.Snackbar
import base.BaseFragment2
import bindings.MobileCashWelcomeBinding

/**
 * Mobile cash welcome screen. Continuing creates the mobile cash account from the user's
 * checking accounts, then either picks the single eligible account, lets the user choose
 * one, or opens the code request for the created account.
 */
class MobileCashWelcomeFragment : BaseFragment2() {

    private var _binding: MobileCashWelcomeBinding? = null

    private lateinit var viewModel: MobileCashWelcomeViewModel

    /**
     * Non-null accessor; it throws NullPointerException outside the window between onCreateView
     * and onDestroyView.
     */
    val binding: MobileCashWelcomeBinding
        get() = _binding!!

    private val eligibleAccountsCallback = object : LoadCallback<List<MobileCashEligibleAccount>> {

        override fun onSuccess(data: List<MobileCashEligibleAccount>) {

            handleEligibleAccounts(data)
        }

        override fun onLoading(isLoading: Boolean) {

           handleLoading(isLoading)
        }

        override fun onError(error: Throwable) {

            // A detached fragment throws IllegalStateException here, and a host other than
            // MobileCashActivity makes the cast throw ClassCastException.
            if(activity == null){
                throw IllegalStateException("activity is null when it was not expected to be.")
            }

            val mobileCashActivity = activity as MobileCashActivity
            mobileCashActivity.showError(error, R.string.mobile_cash_welcome_error_loading_eligible_accounts)
        }

        // A not-found result is treated the same as an empty list, so it ends in the
        // no-eligible-checking-account error.
        override fun onNotFound(error: Throwable) {

            handleEligibleAccounts(emptyList())
        }
    }

    private val accountCallback = object : LoadCallback<List<MobileCashAccount>> {

        override fun onSuccess(data: List<MobileCashAccount>) {

            // single() requires exactly one element: an empty list throws NoSuchElementException,
            // and a list of two throws IllegalArgumentException.
            openOrderFragment(data.single())
        }

        override fun onLoading(isLoading: Boolean) {
           handleLoading(isLoading)
        }

        override fun onError(error: Throwable) {

            // Same host-activity rule as the eligible-accounts error path, with an
            // account-creation message instead.
            if(activity == null){
                throw IllegalStateException("activity is null when it was not expected to be.")
            }

            val mobileCashActivity = activity as MobileCashActivity
            mobileCashActivity.showError(error, R.string.mobile_cash_welcome_error_unable_to_create_new_mobile_cash_account)
        }
    }

    private fun handleLoading(isLoading: Boolean) {

        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun selectAccount(account: MobileCashEligibleAccount) {

        viewModel.selectAccount(account)
    }

    /**
     * Replaces this screen in its parent container with the code request screen and passes no
     * existing order id.
     */
    private fun openOrderFragment(account: MobileCashAccount) {

        val fragment = MobileCashRequestCodeFragment.newInstance(account)

        val activityController = activityController()

        activityController.replaceFragment(
            fragment,
            (requireView().parent as ViewGroup).id,
            false )
    }

    private fun openAccountSelection(accounts: List<MobileCashEligibleAccount>) {

        val fragment = MobileCashSelectAccountFragment.newInstance(accounts)

        val activityController = activityController()

        activityController.replaceFragment(
            fragment,
            (requireView().parent as ViewGroup).id,
            false)
    }

    /**
     * Branches on list size. Three accounts open the selection screen, exactly one is handed to
     * the view model without asking the user, and an empty list shows an error and keeps this
     * screen.
     */
    fun handleEligibleAccounts(accounts: List<MobileCashEligibleAccount>) {

        when {

            accounts.size > 1 -> {

                openAccountSelection(accounts)
            }

            accounts.size == 1 -> {

                selectAccount(accounts.single())
            }

            else -> {

                showErrorMessage(R.string.mobile_cash_welcome_error_no_eligible_checking_account)
            }
        }
    }

    private fun submitCheckingAccounts() {

        val checkingAccounts = viewModel.checkingAccounts

        // An empty list never reaches createAccount; the user only sees a short Snackbar anchored
        // to this view.
        if (checkingAccounts.isEmpty()) {

            Snackbar.make(requireView(), R.string.mobile_cash_welcome_error_no_checking_account, Snackbar.LENGTH_SHORT).show()

        } else {

            viewModel.createAccount(checkingAccounts)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        viewModel = ViewModelProvider(this).get(MobileCashWelcomeViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val infoIcon = ArgumentChecks.tintedDrawable(this.resources, requireContext(),
            R.drawable.icon_info_svg, R.color.action_bar_text_color)

        val infoTitle = R.string.mobile_cash_welcome_info_icon

        val infoMenu = menu.add(Menu.NONE, 1, Menu.NONE,
            getString(infoTitle)).also { item ->
            item.setIcon(infoIcon)
        }

        infoMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        MenuItemCompat.setContentDescription(infoMenu, getString(infoTitle))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MobileCashWelcomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view hierarchy when only the view is destroyed,
        // for example while the fragment sits on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       return when (item.itemId) {
           1 -> {
                // Item id 1 is the info item added in onCreateOptionsMenu; the FAQ screen takes
                // this screen's place in the same parent container.
                activityController().replaceFragment(
                    MobileCashFAQFragment(),
                    (requireView().parent as ViewGroup).id,
                    true
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {

        super.onResume()
        val activity = activityController()
        // Up navigation is enabled unless the launching intent sets IS_BOTTOM_NAVIGATION_MENU_ITEM
        // to true; a missing extra counts as false.
        activity.actionBarHandler().enableActionBarUp(!activityIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false))
        activity.refreshActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner, so the callbacks, which use requireView and the
        // binding, only run while the view exists.
        viewModel.eligibleAccounts.observe(viewLifecycleOwner, EventObserver(eligibleAccountsCallback, false))

        viewModel.accountCreated.observe(viewLifecycleOwner, EventObserver(accountCallback, false))

        binding.actionPrimaryButton.setOnClickListener { submitCheckingAccounts() }
    }
}
