package com.banking.bankinglibrary.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import callbacks.VerifyOtpControllerCallback
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.interfaces.NetworkEventListener.Status
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.PostLoginConditionUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.model.datacontainer.common.Account
import data.BankingDataManager

/**
 * Completes a log-in after its second factor: exchanges the log-in for the client's session
 * (then the listener registered under LoginFragment.listenerKey gets doLogin), or, asked with
 * KEY_GET_FI_CUSTOMER, fetches the FI customer (then onLoginSuccess). A failed step goes to the
 * listener's onErrorResponse.
 */
class LoginService : Service() {
    private val main = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val fiCustomer = intent?.getBooleanExtra(KEY_GET_FI_CUSTOMER, false) == true
        val infoObj: BaseInfoObj = if (fiCustomer) FiCustomerInfoObj() else ClientCredentialInfoObj()
        Thread {
            val msg = RequestManager.execute(infoObj)
            main.post { deliver(msg, fiCustomer, startId) }
        }.start()
        return START_NOT_STICKY
    }

    private fun deliver(msg: Message, fiCustomer: Boolean, startId: Int) {
        val listener = BankingDataManager.getInstance().getListener(LoginFragment.listenerKey) as? VerifyOtpControllerCallback
        if (msg.arg1 != Status.STATUS_SUCCESS.code) {
            // An answer that carries the bank's error object is a server error of that request.
            RequestManager.errorOf(msg)?.takeIf { it.errorCode != null }?.let {
                    BankingDataManager.getInstance().setErrorContainer(msg.arg2, it)
                    msg.arg1 = Status.STATUS_SERVER_ERROR.code
                }
            listener?.onErrorResponse(msg)
        } else if (fiCustomer) {
            PostLoginConditionUtils.setPendingConditions(
                JsonParser.parseString(msg.obj as String).asJsonObject.getAsJsonArray("pendingConditions")?.map { it.asString }.orEmpty()
            )
            listener?.onLoginSuccess()
        } else {
            val answer = JsonParser.parseString(msg.obj as String).asJsonObject
            answer.get("token")?.let { BankingDataManager.getInstance().setSession(it.asString) }
            answer.get("authId")?.let { BankingDataManager.getInstance().authId = it.asString }
            BankingDataManager.getInstance().setSessionActive(true)
            listener?.doLogin()
        }
        stopSelf(startId)
    }

    /** The signed-in FI customer and what must be done before the accounts open. */
    internal class FiCustomerInfoObj : BaseInfoObj(REQUEST_FI_CUSTOMER) {
        override fun getPath(): String = "v1/customer"

        /** The signed-in customer's ids and accounts, which the screens after log-in read. */
        override fun onResponse(body: String) {
            val customer = JsonParser.parseString(body).asJsonObject
            val customerId = customer.get("fiCustomerId")?.asString
            BankingDataManager.getInstance().setFiCustomerId(customerId)
            Repositories.instance.sessionRepository().apply {
                this.customerId = customerId.orEmpty()
                institutionUserId = customer.get("institutionUserId")?.asString.orEmpty()
                accounts = Gson().fromJson(customer.get("accounts") ?: JsonArray(), Array<Account>::class.java).toList()
            }
        }
    }

    companion object {
        const val KEY_GET_FI_CUSTOMER = "KEY_GET_FI_CUSTOMER"
        const val REQUEST_FI_CUSTOMER = 1030
    }
}
