package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Message
import androidx.appcompat.app.AlertDialog
import base.BaseFragment2
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.model.request.beans.ChangePasswordInfoObj
import data.BankingDataManager
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.Utils

/**
 * A fragment that takes the bank's answers: a success is the subclass's to handle, any other
 * status goes to [handleNetworkError], which by default shows the error.
 */
open class BaseNetworkFragment : BaseFragment2(), NetworkEventListener {

    override fun onNetworkMessage(msg: Message) {
        if (msg.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            // The bank's error object of that request, for handlers that read its code.
            BankingDataManager.getInstance().setErrorContainer(msg.arg2, RequestManager.errorOf(msg))
            handleNetworkError(msg)
        }
    }

    open fun handleNetworkError(msg: Message) {
        hideProgressDialog()
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.AlertTitle_Sorry)
            .setMessage(BankingDataManager.getInstance().getErrorContainer(msg.arg2)?.message
                ?: msg.data.getString(RequestManager.KEY_ERROR) ?: getString(R.string.AlertMessage_BackendServerError))
            .setPositiveButton(R.string.AlertButton_OK, null)
            .show()
    }

    fun hideProgressDialog() = hideProgress()

    /** True when this fragment took the back press; false lets the screen go back. */
    open fun onBackPressed(): Boolean = false

    /** The app's text for the bank's error [code] (a string resource of that name), or null. */
    fun getErrorMessageForCode(code: String): String? =
        Utils.getLocalizedString(code).takeIf { it != code }

    fun submitChangePassword(infoObj: ChangePasswordInfoObj) {
        showProgress(infoObj.requestType)
        sendRequest(infoObj)
    }

    /** The password is changed: back to log-in, where the new one is asked for. */
    open fun onPasswordChangeSuccess() {
        hideProgressDialog()
        BankingDataManager.getInstance().clearSession()
        startActivity(Intent(requireContext(), LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finishActivity()
    }

    /** A navigation event of the screen (113: back): closes it. */
    open fun handleNavigationEvent(event: Int) = finishActivity()
}
