package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import navigation.NavigationConfig

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.ActionBarListener
import com.banking.bankinglibrary.model.request.RDCGetRemoteDepositsInfoObj
import com.banking.bankinglibrary.utils.RDCWrapper
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.viewmodel.RDCViewModel

import base.BaseFragment2

import databinding.RdcCheckDepositBinding

import com.alvetec.rdcframework.api.RDCParameters

import data.BankingDataManager

/**
 * Starts the Alvetec check deposit flow for remote deposit capture.
 */
class RDCCheckDepositFragment : BaseFragment2() {
    var binding: RdcCheckDepositBinding? = null
    private var pendingReload = false
    val viewModelLazy :Lazy<RDCViewModel> = activityViewModels()
    private  fun getViewModel(): RDCViewModel = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RdcCheckDepositBinding.inflate(inflater, container, false)
        rootView = binding!!.root
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this.activity as? IFSActivityController
        (this.activity as ActionBarListener).setActionBarTitle(
            activity?.getScreenTitle() ?: Utils.getString(R.string.navigation_depositcheck)
        )

        // Reset the T&C.
        RDCWrapper.setTermsAccepted(false)

        // The loaded flag lives in the activity-scoped view model, so a recreated fragment reuses
        // the deposits already fetched instead of requesting them again.
        if (!getViewModel().isDepositsLoaded()) {
            requestRemoteDeposits()
        } else {
            loadRemoteDeposits()
        }
    }

    override fun onResume() {
        super.onResume()
        updateActionBarUp()

        // Show the content again if loading the deposits failed.
        if (pendingReload) {
            showContent()
            pendingReload = false
        }
    }

    override fun handleBackendResponse(msg: Message?) {
        dismissProgress()
        val what: Int? = msg?.arg1
        // When arg1 is 2002, the deposits are loaded and the flags are updated. When it is 2005,
        // the message goes to the base handler. Any other value, or a null message, takes the
        // error path.
        if (what == 2002) {
            loadRemoteDeposits()
            getViewModel().setDepositsLoaded(true)
            RDCWrapper.setInProgress(false)
        } else if (what == 2005) {
            super.handleBackendResponse(msg)
        } else {
            handleBackendError(msg)
        }
    }

    override fun handleBackendError(message: Message?) {
        // The content is shown before the base error handling, so the screen is not left blank
        // behind the error.
        showContent()
        super.handleBackendError(message)
    }

   /**
     * Requests the remote deposits again while an RDC flow is in progress.
     *
     * @param intent
     */
    fun onNewIntent(intent: Intent?) {
        // Requests the deposits again only while an RDC flow is running. The 2002 response clears
        // that flag.
        if (RDCWrapper.isInProgress()) {
            requestRemoteDeposits()
        }
    }

    /**
     * Construct the accounts parameters to pass to the Alvetec SDK and then start the SDK UI.
     */
     fun loadRemoteDeposits() {
        val container = BankingDataManager.getInstance().getRemoteDepositsDataContainer()
        if(container !== null) {
            // Null or empty accounts are reported and the fragment is popped, as for a missing
            // container.
            if(container.accounts.isNullOrEmpty()){
                RDCWrapper.reportError("Received empty accounts from backend service - $container")
                popRdcFragment()
            }
            else {
                if (activity is IFSActivityController) {
                    updateActionBarUp()
                }
                // Only start the Alvetec SDK when account parameters were built
                val alvetecParams = RDCParameters();
                  val wrapper: RDCWrapper = RDCWrapper;
                  wrapper.buildAccountParams(alvetecParams, container)
                  // If the params are empty or no SDK fragment is created, the code falls through
                  // to showContent().
                  if (!alvetecParams.accounts.isEmpty()) {
                    val alvetec = wrapper.createFragment(alvetecParams)
                    if (alvetec != null) {
                        showAlvetecFragment(alvetec)
                        // The return skips showContent(), because the SDK fragment now fills the
                        // container.
                        return
                    }
                }

                // The Alvetec fragment could not be started
                pendingReload = true

            }
        } else {
            RDCWrapper.reportError("Container is empty")
            popRdcFragment()
        }
        showContent()
    }


    /**
     * If you navigate from the RDC Tin Selection Fragment, show back arrow
     * in the action bar. Otherwise show the hamburger.
     */
    fun updateActionBarUp() {
        val activityController = activity as? IFSActivityController
        activityController?.actionBarHandler()
            ?.enableActionBarUp(NavigationConfig.isBackNavigationEnabled() || parentFragmentManager.findFragmentByTag("RDCTinSelectionFragment") != null)
    }

    /**
     * Makes the content view visible.
     */
    fun showContent() {
        val binding = this.binding
        if (binding != null && binding.contentView != null) {
            binding.contentView?.visibility = View.VISIBLE
        }
    }


    /**
     * Marks the content for reload and pops the back stack when the RDC fragment is present
     * but not visible.
     */
    fun popRdcFragment() {
        pendingReload = true
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("RDCCheckDepositFragment")
        // Pops only when the tagged RDC fragment exists and is not visible. Otherwise only
        // pendingReload is set.
        if (fragment != null && !fragment.isVisible) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    // ALVETEC SDK ---------------------------------------------------------------------------
    // ALVETEC SDK ---------------------------------------------------------------------------
    // ALVETEC SDK ---------------------------------------------------------------------------

    /**
     * Show the Alvetec SDK fragment in the RDC container.
     *
     */
    fun showAlvetecFragment(alvetecSdkFragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.rdc_alvetec_fragment_container, alvetecSdkFragment, FRAGMENT_TAG)
            ?.addToBackStack(null)?.commit()

    }

    // Server calls --------------------------------------------------------------------------------

    fun requestRemoteDeposits() {
        val getRemoteDepositsData = RDCGetRemoteDepositsInfoObj()
        // Null when the USER_ID argument was not passed.
        getRemoteDepositsData.productUserGuid = arguments?.getString(USER_ID)
        sendRequest(getRemoteDepositsData)
    }

    companion object {

        const val FRAGMENT_TAG = "RDCAlvetecCheckDepositFragment"
        const val USER_ID = "PRODUCT_USERID_KEY"
    }
}
