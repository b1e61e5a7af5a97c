/*
 * Hosts the P2P fragments in one container, starting with PaymentHistoryFragment. Fragments call
 * sendRequest with a request id, and only REQUEST_P2P_PAYMENTS maps to a request. Replies come
 * back through onNetworkMessage. On a failure, the error is stored in BankingDataManager under the
 * request id before the message reaches the fragments, so they can read it. onRequestFinished is
 * where the progress shown by sendRequest is hidden.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.os.Message
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import base.BaseP2PFragment
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.PaymentHistoryFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.datacontainer.p2p.P2PPaymentDataContainer
import com.banking.bankinglibrary.model.request.beans.P2PPaymentsInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.CurrencyUtils
import data.BankingDataManager

/**
 * Person-to-person payments: starts at the payment history. Its pages ask for requests by id; how
 * each ended goes back to them (onRequestSucceeded / onRequestFailed).
 */
class P2PActivity : IFSActivityController(), NetworkEventListener {
    /** The payment whose row was tapped last. */
    var selectedPayment: P2PPaymentDataContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.p2p_container }, false)
        actionBarManager.setTitleStr(getString(R.string.p2p_activities_title))
        if (savedInstanceState == null) addFragment(PaymentHistoryFragment(), R.id.p2p_container)
    }

    fun sendRequest(requestId: Int, bundle: Bundle?, showProgress: Boolean) {
        // Progress is shown before the id is matched, so an unmatched id leaves it visible until
        // onRequestFinished is called.
        if (showProgress) showProgress()
        when (requestId) {
            P2PPaymentsInfoObj.REQUEST_P2P_PAYMENTS -> sendRequest(P2PPaymentsInfoObj())
        }
    }

    override fun onNetworkMessage(message: Message) {
        // arg2 carries the request id and arg1 the status code. Replies to other requests are
        // ignored here.
        if (message.arg2 != P2PPaymentsInfoObj.REQUEST_P2P_PAYMENTS) return
        if (message.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            // Stored before the fan-out below, so a fragment handling the failure finds the error
            // already in place.
            BankingDataManager.getInstance().setErrorContainer(message.arg2, RequestManager.errorOf(message))
        }
        // Every attached BaseP2PFragment gets the message, not just the one on screen.
        supportFragmentManager.fragments.filterIsInstance<BaseP2PFragment>().forEach { it.onNetworkMessage(message) }
    }

    /**
     * The id is not used: progress is hidden whichever request finished.
     */
    fun onRequestFinished(requestId: Int) = hideProgress()

    fun showError(error: ErrorDataContainer) {
        // Falls back to the generic backend message when the error has none.
        AlertDialog.Builder(this).setTitle(R.string.AlertTitle_Sorry)
            .setMessage(error.message ?: getString(R.string.AlertMessage_BackendServerError))
            .setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    /** A payment's row was tapped: its details. */
    fun onPaymentItemSelected() {
        // Does nothing until a row has set selectedPayment.
        val payment = selectedPayment ?: return
        // The status line is the enum constant's name, lowercased with underscores turned to
        // spaces, so a constant named X_Y would read "x y".
        AlertDialog.Builder(this).setTitle(payment.getCounterpartyName())
            .setMessage(CurrencyUtils.formatCurrency(payment.getAmount().toString()) + "\n" + payment.getStatus().name.lowercase().replace('_', ' '))
            .setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    /**
     * Refreshing the action bar lets a newly created fragment's title and actions show.
     */
    fun onFragmentCreated() = refreshActionBar()
}
