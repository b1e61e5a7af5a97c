package com.banking.bankinglibrary.activities.fragment

import android.os.Message
import androidx.appcompat.app.AlertDialog
import base.BaseFragment2
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager

/**
 * A fragment that takes the bank's answers: a success is the subclass's to handle, any other
 * status goes to [handleNetworkError], which by default shows the error.
 */
open class BaseNetworkFragment : BaseFragment2(), NetworkEventListener {

    override fun onNetworkMessage(msg: Message) {
        if (msg.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) handleNetworkError(msg)
    }

    open fun handleNetworkError(msg: Message) {
        hideProgressDialog()
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.AlertTitle_Sorry)
            .setMessage(msg.data.getString(RequestManager.KEY_ERROR) ?: getString(R.string.AlertMessage_BackendServerError))
            .setPositiveButton(R.string.AlertButton_OK, null)
            .show()
    }

    fun hideProgressDialog() = hideProgress()

    /** True when this fragment took the back press; false lets the screen go back. */
    open fun onBackPressed(): Boolean = false
}
