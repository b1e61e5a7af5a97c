/*
 * Shows the mobile cash access code screen for one account. The account comes from the arguments
 * that newInstance writes, and onCreate reads them back before fetching the view model. Once the
 * view exists, three view-model LiveData streams drive the UI. The order stream switches between
 * the loading, get-code and code-shown states; the expiry stream rewrites the countdown label; the
 * eligible-accounts stream either moves to account selection or shows an error. The primary button
 * starts an order and stays disabled until the expiry reaches zero or an error is shown, and every
 * resume fetches the open order again unless the view model reports a valid access code.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.MobileCashActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.arch.LiveDataObserver
import com.banking.bankinglibrary.arch.LoadCallback
import com.banking.bankinglibrary.business.MobileCashRequestCodeViewModel
import com.banking.bankinglibrary.components.ArgumentChecks
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashOrder
import com.banking.bankinglibrary.utils.AccessCodeFormatter
import com.banking.bankinglibrary.viewmodel.AccountViewModel
import base.BaseFragment2
import bindings.MobileCashRequestCodeBinding
import tracking.AnalyticsTracker

class MobileCashRequestCodeFragment : BaseFragment2() {

    companion object Factory {

        /**
         * Stores the account as a parcelable under "account" and the optional order id under
         * "existing_order_id"; these keys must match the ones readArguments looks up.
         */
        fun newInstance(
            account: MobileCashAccount,
            existingOrderId: String? = null
        ): MobileCashRequestCodeFragment {

            val fragment = MobileCashRequestCodeFragment()

            fragment.arguments = Bundle().apply {
                putParcelable("account", account)
                putString("existing_order_id", existingOrderId)
            }

            return fragment
        }
    }

    private lateinit var viewModel: MobileCashRequestCodeViewModel

    private lateinit var account: MobileCashAccount

    private var existingOrderId: String? = null

    private var _binding: MobileCashRequestCodeBinding? = null

    /**
     * Non-null view of _binding; the !! throws NullPointerException if it is read before
     * onCreateView assigns it or after onDestroy clears it.
     */
    val binding: MobileCashRequestCodeBinding
        get() = _binding!!

    /**
     * After the base error display, re-enables the primary button that onRequestClick disabled, so
     * another request can be sent; showEligibleAccounts also routes its empty-list case through
     * here.
     */
    override fun showErrorMessage(stringResource: Int) {
        super.showErrorMessage(stringResource)
        binding.actionPrimaryButton.isEnabled = true
    }

    /**
     * Runs for every expiry value the view model emits. The label always updates, but the button
     * is re-enabled only once the remaining time is zero or negative: 0 enables it, while 45000
     * leaves its current state unchanged.
     */
    private fun updateExpiryText(expiresInTimeMs: Long) {
        binding.expiryTextView.text = viewModel.formatExpiresLabel(expiresInTimeMs)

        if (expiresInTimeMs <= 0) {
            binding.actionPrimaryButton.isEnabled = true
        }
    }

    private fun onRequestClick(view: View) {
        AnalyticsTracker.trackState(IfsAppState.MOBILE_CASH_CODE_REQUESTED)

        // Disabled before the order request starts; only updateLoadingUi(false), showErrorMessage
        // or a non-positive expiry turn it back on.
        binding.actionPrimaryButton.isEnabled = false

        viewModel.createOrderForAccount(account)
    }

    private fun onCancelClick(view: View) {
        // The result arrives through accountsCallback, which hands the list to
        // showEligibleAccounts.
        viewModel.getEligibleAccountsForMobileCash()
    }

    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun readArguments() {

        // ::account.name evaluates to "account", the same key newInstance writes the parcelable
        // under.
        ArgumentChecks.requireArgument(arguments, ::account.name)

        val arguments = requireArguments()

        // The !! throws NullPointerException when no parcelable is stored under "account".
        account = arguments.getParcelable<MobileCashAccount>("account")!!

        existingOrderId = arguments.getString("existing_order_id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArguments()

        setHasOptionsMenu(true)

        // Scoped to this fragment, so the view model survives configuration changes but not the
        // fragment's final removal.
        viewModel = ViewModelProvider(this).get(MobileCashRequestCodeViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val infoIcon = ArgumentChecks.tintedDrawable(
            this.resources,
            requireContext(),
            R.drawable.icon_info_svg,
            R.color.action_bar_text_color
        )

        val infoTitle = R.string.mobile_cash_welcome_info_icon

        // Item id 1 is the id that onOptionsItemSelected matches to open the FAQ screen.
        val infoMenu = menu.add(Menu.NONE, 1, Menu.NONE, getString(infoTitle))
            .also { item ->
                item.icon = infoIcon
            }

        infoMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        MenuItemCompat.setContentDescription(infoMenu, getString(infoTitle))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MobileCashRequestCodeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 -> {
                // The target container is the parent of this fragment's root view, so the FAQ
                // screen takes this screen's place.
                activityController().replaceFragment(
                    MobileCashFAQFragment(),
                    (requireView().parent as ViewGroup).id,
                    true
                )

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val activity = activityController()

        // Up navigation is on unless the launching intent sets IS_BOTTOM_NAVIGATION_MENU_ITEM to
        // true; a missing extra reads as false, so up stays enabled.
        activity.actionBarHandler().enableActionBarUp(!activityIntent().getBooleanExtra(
            "IS_BOTTOM_NAVIGATION_MENU_ITEM", false))
        activity.refreshActionBar()

        // Skips the fetch while the view model still holds a valid code; otherwise the result
        // comes back through orderCallback.
        if (!viewModel.isAccessCodeValid()) {
            viewModel.getOpenOrder(account.institutionUserId)
        }
        // Analytics
        AnalyticsTracker.trackState(IfsAppState.MOBILE_CASH_REQUEST_A_CODE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed even if
        // the fragment itself remains.
        viewModel.getOrderLiveData().observe(viewLifecycleOwner, LiveDataObserver(orderCallback))

        viewModel.getEligibleAccountsLiveData().observe(viewLifecycleOwner, LiveDataObserver(accountsCallback))

        viewModel.getExpiresTimeLiveData().observe(viewLifecycleOwner) {
            updateExpiryText(it)
        }

        val timerImage = binding.mobileCashRequestCodeImgTimer

        ArgumentChecks.tintImageView(timerImage, R.color.colorPrimary)

        binding.actionPrimaryButton.setOnClickListener(this::onRequestClick)

        binding.actionSecondaryButton.setOnClickListener(this::onCancelClick)

        // Looks the argument account up again by its account number; when there is no match, the
        // account view is left without a view model.
        val account = viewModel.findAccount(this.account.accountNumber)

        account?.let {

            val mobileCashAccountViewModel: AccountViewModel = AccountViewModel(it)

            binding.accountView.setAccountViewModel(mobileCashAccountViewModel)
        }
    }

    private fun showEligibleAccounts(nonZeroAccounts: List<MobileCashEligibleAccount>) {

        val fragment: Fragment

        // An empty list only shows an error and keeps this screen; otherwise the selection screen
        // replaces this one in the same container.
        if (nonZeroAccounts.isEmpty()) {
            showErrorMessage(R.string.mobile_cash_request_code_no_eligible_accounts)
        } else {

            fragment = MobileCashSelectAccountFragment.newInstance(nonZeroAccounts)

            val activityController = activityController()

            activityController.replaceFragment(
                fragment,
                (requireView().parent as ViewGroup).id,
                false)
        }
    }

    /**
     * Maps the loading flag onto the layout: true hides the message, shows progress and disables
     * the button, and false does the reverse. The code group is hidden in both cases.
     */
    private fun updateLoadingUi(isLoading: Boolean) {
        binding.messageGroup.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.progressGroup.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.codeGroup.visibility = View.GONE
        binding.actionPrimaryButton.isEnabled = !isLoading
    }

    private fun showGetCodeState() {
        binding.progressGroup.visibility = View.GONE
        binding.actionPrimaryButton.setText(R.string.mobile_cash_request_code_btn_get_code)
        binding.actionPrimaryButton.isEnabled = true
        binding.actionPrimaryButton.visibility = View.VISIBLE
        binding.messageGroup.visibility = View.VISIBLE
        binding.codeGroup.visibility = View.GONE
    }

    /**
     * Switches to the code-shown state with the button disabled; it stays disabled until
     * updateExpiryText sees a non-positive remaining time.
     */
    fun showOrderCode(order: MobileCashOrder) {
        binding.actionPrimaryButton.setText(R.string.mobile_cash_request_code_btn_get_new_code)
        binding.actionPrimaryButton.isEnabled = false
        binding.messageGroup.visibility = View.GONE
        binding.codeGroup.visibility = View.VISIBLE
        binding.accessCodeView.text = AccessCodeFormatter.format(order.accessCode)
    }

    /**
     * Each LoadCallback method handles one outcome of an order request, and onNotFound falls back
     * to the get-code state.
     */
    private val orderCallback: LoadCallback<MobileCashOrder> = object : LoadCallback<MobileCashOrder> {

        override fun onLoading(isLoading: Boolean) {
            updateLoadingUi(isLoading)
        }

        override fun onSuccess(data: MobileCashOrder) {
            showOrderCode(data)
        }

        override fun onError(error: Throwable) {

            // The host activity shows the error. A detached fragment throws IllegalStateException
            // here, and a host other than MobileCashActivity makes the cast throw
            // ClassCastException.
            if (activity == null) {
                throw IllegalStateException("activity is null when it was not expected to be.")
            }

            val mobileCashActivity = activity as MobileCashActivity
            mobileCashActivity.showError(error, R.string.mobile_cash_request_code_generic_error)
        }

        override fun onNotFound(error: Throwable) {
            showGetCodeState()
        }
    }

    /**
     * Uses the shared progress indicator rather than the in-layout progress group that orders use,
     * and passes successful results to showEligibleAccounts.
     */
    private val accountsCallback: LoadCallback<List<MobileCashEligibleAccount>> = object : LoadCallback<List<MobileCashEligibleAccount>> {

        override fun onLoading(isLoading: Boolean) {
            setProgressVisible(isLoading)
        }

        override fun onSuccess(data: List<MobileCashEligibleAccount>) {

            showEligibleAccounts(data)
        }

        override fun onError(error: Throwable) {

            if (activity == null) {
                throw IllegalStateException("activity is null when it was not expected to be.")
            }

            val mobileCashActivity = activity as MobileCashActivity
            mobileCashActivity.showError(error, R.string.mobile_cash_request_code_error_loading_accounts)
        }
    }
}
