package com.banking.bankinglibrary.activities.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.interfaces.NetworkEventListener.Status
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.model.request.beans.AuthTokenInfoObj
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.services.LoginService
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.SessionMonitor
import com.banking.bankinglibrary.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import data.BankingDataManager
import routing.CryptoTradeRouter
import com.banking.IFSApplication

/**
 * The base of the screens that log a user in: sends the token and client-credential requests,
 * keeps what the bank answers (session token, MFA state, error object) in BankingDataManager, and
 * hands the outcome to [onAuthenticationSuccess] or [onRequestFailed]. Completing the log-in opens
 * home.
 */
open class ServiceStatus : BaseNetworkFragment() {

    val sessionMonitor = SessionMonitor()

    /** The app's router (the application component's one). */
    val cryptoTradeRouter: CryptoTradeRouter
        get() = (requireActivity().application as IFSApplication).generatedComponent().cryptoTradeRouter()

    /** The kinds of update that [showUpdateRequired] asks for. */
    val appUpdateType = 1
    val osUpdateType = 2

    val hostActivity: Activity?
        @JvmName("getServiceHostActivity") get() = activity

    fun getIntent(): Intent = requireActivity().intent

    fun getWindow(): Window = requireActivity().window

    fun getActivityContext(): Context = requireActivity()

    fun getSystemService(name: String): Any = requireActivity().getSystemService(name)

    fun findViewById(id: Int): View =
        findView(id) ?: requireActivity().findViewById(id) ?: throw IllegalStateException("no view ${resources.getResourceName(id)}")

    override fun onResume() {
        super.onResume()
        Utils.getNetworkEventDispatcher().addListener(this)
    }

    override fun onPause() {
        Utils.getNetworkEventDispatcher().removeListener(this)
        super.onPause()
    }

    /** The host's back press; true when handled. */
    open fun handleBackPressed(): Boolean = false

    /** The host received a new intent. */
    open fun onNewIntent(newIntent: Intent) {
        requireActivity().intent = newIntent
    }

    /** Shows the form (true) or the progress only. */
    fun setLoginLayout(showForm: Boolean) {
        view?.visibility = if (showForm) View.VISIBLE else View.INVISIBLE
    }

    fun showProgressDialog() = showProgress()

    fun showLoadingIndicator() = showProgress()

    fun dismissProgressDialog() = hideProgress()

    fun loginWithAuthToken(infoObj: AuthTokenInfoObj) = sendLoginRequest(infoObj.requestType) {
        BankingDataManager.getInstance().setLoginId(infoObj.userName)
        sendRequest(infoObj)
    }

    fun loginWithClientCredentials(infoObj: ClientCredentialInfoObj, showProgress: Boolean) {
        if (showProgress) showProgressDialog()
        sendLoginRequest(infoObj.requestType) { sendRequest(infoObj) }
    }

    private fun sendLoginRequest(requestType: Int, send: () -> Unit) {
        BankingDataManager.getInstance().setLoginPhase(requestType)
        BankingDataManager.getInstance().setErrorContainer(requestType, null)
        send()
    }

    private fun isLoginRequest(type: Int) =
        type == AppConstants.REQUEST_AUTH_TOKEN || type == AppConstants.REQUEST_CLIENT_CREDENTIALS

    override fun onNetworkMessage(msg: Message) {
        if (!isLoginRequest(msg.arg2) || msg.arg2 != BankingDataManager.getInstance().getLoginPhase()) {
            super.onNetworkMessage(msg)
            return
        }
        if (msg.arg1 == Status.STATUS_SUCCESS.code) {
            val answer = JsonParser.parseString(msg.obj as String).asJsonObject
            answer.get("token")?.let { BankingDataManager.getInstance().setSession(it.asString) }
            answer.get("authId")?.let { BankingDataManager.getInstance().authId = it.asString }
            if (msg.arg2 == AppConstants.REQUEST_AUTH_TOKEN) {
                BankingDataManager.getInstance().setDataContainer(
                    MFADataContainer::class.java.name, Gson().fromJson(answer, MFADataContainer::class.java)
                )
            }
            onAuthenticationSuccess()
        } else {
            // An answer that carries the bank's error object is a server error of that request.
            val error = RequestManager.errorOf(msg)
            if (error?.errorCode != null) {
                BankingDataManager.getInstance().setErrorContainer(msg.arg2, error)
                msg.arg1 = Status.STATUS_SERVER_ERROR.code
            }
            onRequestFailed(msg)
        }
    }

    /** The current log-in step (BankingDataManager's login phase) succeeded. */
    open fun onAuthenticationSuccess() {}

    /** A log-in step failed: shows the bank's message for it, or the generic one. */
    open fun onRequestFailed(msg: Message) {
        dismissProgressDialog()
        val message = BankingDataManager.getInstance().getErrorContainer(msg.arg2)?.message
        when {
            message != null -> showMessageAlert(message, R.string.AlertTitle_Sorry)
            else -> handleNetworkError(msg)
        }
    }

    /** True when the cancelled request was handled. */
    open fun onRequestCancelled(): Boolean = false

    /** Forgets the log-in in progress. */
    open fun clearLoginState() {
        BankingDataManager.getInstance().setLoginPhase(0)
        BankingDataManager.getInstance().setSession(null)
    }

    open fun onStopRequested() = stopRequest(true)

    /** Stops waiting for the running log-in step; [clearState] forgets it too. */
    fun stopRequest(clearState: Boolean) {
        dismissProgressDialog()
        if (clearState) clearLoginState()
    }

    /** The bank's message for [errorCode] from the last failed log-in step; "" when it sent none. */
    fun getServerErrorMessage(errorCode: String?): String =
        BankingDataManager.getInstance().getErrorContainer(BankingDataManager.getInstance().getLoginPhase())
            ?.takeIf { it.errorCode.equals(errorCode, ignoreCase = true) }?.message.orEmpty()

    fun showAlert(messageId: Int, titleId: Int) = showMessageAlert(getString(messageId), titleId)

    fun showMessageAlert(message: String, titleId: Int) = showAlertWithButton(message, titleId, R.string.AlertButton_OK)

    fun showAlertWithButton(message: String, titleId: Int, buttonId: Int) {
        dismissProgressDialog()
        AlertDialog.Builder(requireActivity()).setTitle(titleId).setMessage(message).setPositiveButton(buttonId, null).show()
    }

    fun showUpdateRequired(updateType: Int) = showAlert(
        if (updateType == osUpdateType) R.string.AlertMessage_OsUpdateRequired else R.string.AlertMessage_AppUpdateRequired,
        R.string.AlertTitle_Sorry
    )

    /** Opens [intent] next; [finishCurrent] closes this screen. */
    fun startNextActivity(intent: Intent, finishCurrent: Boolean) {
        startActivity(intent)
        if (finishCurrent) finishActivity()
    }

    /** The log-in is complete (second factor accepted): home opens. */
    fun onLoginComplete() = onLoginSuccess(Intent())

    /** The log-in is complete: home opens with [result]'s extras, and log-in closes. */
    fun onLoginSuccess(result: Intent) {
        dismissProgressDialog()
        BankingDataManager.getInstance().setSessionActive(true)
        sessionMonitor.reset()
        val home = Intent(result).setClassName(requireActivity(), HOME_ACTIVITY)
        // Home opens once the FI customer (the user's ids and accounts) is known, as after MFA verify.
        RequestManager.send(LoginService.FiCustomerInfoObj(), NetworkEventListener {
            if (!isAdded) return@NetworkEventListener
            if (it.arg1 == Status.STATUS_SUCCESS.code) startNextActivity(home, true) else onRequestFailed(it)
        })
    }

    companion object {
        /** Home: the accounts screen that a completed log-in opens (as MFA's completion does). */
        const val HOME_ACTIVITY = "com.banking.home.controllers.HomePageController"

        @Volatile
        private var authenticationPending = false

        /** True while the second factor of a log-in is being asked for. */
        @JvmStatic
        fun setAuthenticationPending(pending: Boolean) {
            authenticationPending = pending
        }

        @JvmStatic
        fun isAuthenticationPending(): Boolean = authenticationPending
    }
}
