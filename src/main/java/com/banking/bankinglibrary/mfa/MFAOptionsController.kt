/*
 * Shows the MFA contact-choice screen in Jetpack Compose, sends an OTP initiation request when a
 * phone or email option is picked, and opens the verify screen when the state manager's LiveData
 * emits a result. Errors from that manager's error LiveData become a dialog whose buttons clear
 * the error, start over at login, or log out a linked profile. Back-key presses post a synthetic
 * error carrying errorExitCode so that the same dialog path asks the user to confirm leaving.
 * setInitiateOTPStateManager must run before the Compose content first composes, because
 * VerifyInformationScreen dereferences stateManager with !!.
 */
package com.banking.bankinglibrary.mfa

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import ui.common.ApiErrorParser
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.models.request.InitiateOTPRequestBody
import com.banking.core.models.response.ErrorResponse
import config.ServiceLocator
import dagger.hilt.android.AndroidEntryPoint
import databinding.MfaEditOptionsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import data.BankingDataManager
import session.SessionHandler
import unnamed.ContactAction
import unnamed.ContactActionType
import unnamed.MFAContactOption
import unnamed.MfaDimens
import unnamed.MuiTheme
import unnamed.*
import unnamed.getMaterialExtendedColors
import java.util.Locale

@AndroidEntryPoint
class MFAOptionsController : Hilt_MFAOptionsController(), NetworkEventListener {

    /**
     * Sentinel error code: onKeyDown posts an ErrorResponse built with it, and
     * VerifyInformationScreen matches the same value to show the exit-confirmation dialog.
     */
    val errorExitCode = "Error_Exit"
    /**
     * Null until setInitiateOTPStateManager runs; VerifyInformationScreen and the back-key path
     * both dereference it with !!, so either would throw before it is set.
     */
    var stateManager: InitiateOTPStateManager? = null
    private lateinit var mfaOptionsControllerBinding: MfaEditOptionsBinding
    /**
     * Whichever of setOtpRequestSender or setInitiateOTPStateManager is called last decides which
     * sender is used.
     */
    private var otpRequestSender: InitiateOTPRequestSender? = null


    /**
     * Recomposes whenever the manager's loading or error LiveData changes, stacking an error
     * dialog above the option list when an error with a message is present.
     */
    @Composable
    fun VerifyInformationScreen(mfaContactOptions: List<MFAContactOption>) {
        // Cache manager for use inside lambdas
        val manager = stateManager!!

        val isLoading by manager.loadingLiveData().observeAsState(false)
        val errorMessage by manager.errorLiveData().observeAsState(null)

        // A dialog appears only when the error and its message are both non-null; each dialog
        // callback calls clearError on the manager.
        errorMessage?.let { response ->
            if (response.message != null) {
                // The XML error code takes precedence; codeAsString is used only when xmlErrorCode
                // is null.
                val code = response.xmlErrorCode ?: response.codeAsString

                // The destructured order is body, ok action, title, OK label, cancel label, cancel
                // action, so every branch must build its Sextuple in exactly that order.
                val (body, ok, title, okText, cancelText, cancel) = when (code) {
                    "AUTH_10024" -> {
                        Sextuple(
                            Utils.getString(R.string.AlertMessage_InActivity),
                            { dismissAndStartOver(manager) },
                            Utils.getString(R.string.AlertTitle_InActivity),
                            Utils.getString(R.string.AlertButton_OK),
                            "",
                            {}
                        )
                    }

                    // Exit confirmation posted by the back key: OK may log out or start over,
                    // while Cancel only clears the error.
                    errorExitCode -> {
                        Sextuple(
                            Utils.getString(R.string.mfa_exit_dialog_message),
                            { confirmExitLogout(manager) },
                            Utils.getString(R.string.mfa_exit_dialog_title),
                            Utils.getString(R.string.mfa_exit_dialog_positive_button),
                            Utils.getString(R.string.AlertButton_Cancel),
                            { cancelExit(manager) }
                        )
                    }

                    else -> {
                        // Any other code shows the server message verbatim under a fixed "Error"
                        // title.
                        Sextuple(
                            response.message!!,
                            { dismissErrorDialog(manager) },
                            "Error",
                            Utils.getString(R.string.AlertButton_OK),
                            "",
                            {}
                        )
                    }
                }

                // ErrorDialog takes title first, so the arguments are reordered from the
                // destructured tuple.
                ErrorDialog(
                    title!!,
                    body!!,
                    okText!!,
                    ok,
                    cancelText,
                    cancel
                )
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(Color.White)
                    .padding(MfaDimens.spacing)
            ) {
                Spacer(modifier = Modifier.height(MfaDimens.spacing))

                BodyText(
                    "Where should we send the access code in order " +
                        "to verify your contact information?"
                )

                Spacer(modifier = Modifier.height(MfaDimens.spacing))

                // The support number comes from the FI-specific configuration registered in
                // ServiceLocator.
                val phone = ServiceLocator
                    .get(FISpecificConfiguration::class.java)
                    .phone
                    .phoneNumber

                // A non-empty number is formatted for the device's default country, and the raw
                // number is kept if formatting returns null; an empty number falls back to a plain
                // support label.
                val helpPhone =
                    if (!TextUtils.isEmpty(phone)) {
                        PhoneNumberUtils.formatNumber(
                            phone,
                            Locale.getDefault().country
                        ) ?: phone
                    } else {
                        "Customer Support."
                    }

                // helpPhone supplies both the tappable span and the value used when it is tapped,
                // so the fallback label becomes the link text as well.
                ClickableBodyText(
                    "If the information is incorrect, " +
                        "please contact us at $helpPhone",
                    helpPhone!!,
                    true,
                    helpPhone,
                    context = applicationContext
                )

                Spacer(modifier = Modifier.height(MfaDimens.spacing))

                // One row plus spacing is drawn per contact option; the row's callback forwards
                // the selected ContactAction.
                mfaContactOptions.forEach { option ->
                    MFAContactOptionRow(
                        mfaContactOption = option,
                        onClick = { action -> onContactActionSelected(action) }
                    )
                    Spacer(modifier = Modifier.height(MfaDimens.spacing))
                }

                if (MfaFlags.isEditOptionsEnabled()) {
                    Button(
                        onClick = { openEditOptions() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MfaDimens.spacing),
                        shape = MaterialTheme.shapes.small,
                        border = BorderStroke(1.dp, MaterialTheme.colors.primaryVariant),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.getMaterialExtendedColors().buttonContent
                        )
                    ) {
                        BodyText("Edit Contact Information")
                    }

                    // This check is nested inside the edit-options check, so the add-phone button
                    // appears only when both flags are enabled.
                    if (MfaFlags.isAddPhoneEnabled()) {
                        Button(
                            onClick = { openAddContact() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = MfaDimens.spacing),
                            shape = MaterialTheme.shapes.small,
                            border = BorderStroke(1.dp, MaterialTheme.colors.primaryVariant),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = MaterialTheme.getMaterialExtendedColors().buttonContent
                            )
                        ) {
                            BodyText("Add Phone Number")
                        }
                    }
                }

                Spacer(modifier = Modifier.height(MfaDimens.spacing))

                if (MfaFlags.isHelpEnabled()) {
                    BorderlessButtonText(
                        text = "What if I can't access these options?",
                        color = MaterialTheme.colors.primary,
                        onClick = { openHelp() }
                    )
                }
            }

            // The overlay is driven by the manager's loading LiveData, whose initial value is
            // false.
            isLoading?.let { LoadingOverlay(it) }
        }
    }

    private fun dismissErrorDialog(manager: InitiateOTPStateManager) {
        manager.clearError()
    }

    private fun dismissAndStartOver(manager: InitiateOTPStateManager) {
        manager.clearError()
        startOver()
    }

    /**
     * In the linking-retail-profile case this activity is passed as the listener, so the resulting
     * onNetworkMessage hides the progress and finishes the screen.
     */
    private fun confirmExitLogout(manager: InitiateOTPStateManager) {
        if (BankingDataManager.getInstance().isLinkingRetailProfile) {
            AppLog.debug("In the linking retail profile process, Logout Linked Profile")
            manager.clearError()
            BankingDataManager.getInstance().logoutLinkedProfile(21112L, this)
            showProgress()
            handleLogout("linked-profile-logout")
        } else {
            manager.clearError()
            startOver()
        }
    }

    private fun cancelExit(manager: InitiateOTPStateManager) {
        manager.clearError()
    }

    /**
     * Text and Call both build the same phone-number request from the action id; Email builds an
     * email request instead; Authenticator skips the OTP request and opens the verify screen
     * directly.
     */
    private fun onContactActionSelected(action: ContactAction) {
        when (action.type) {
            ContactActionType.Text,
            ContactActionType.Call -> {
                val request = InitiateOTPRequestBody(
                    InitiateOTPRequestBody.PhoneNumberModel(
                        listOf(
                            InitiateOTPRequestBody.IdModel(action.id)
                        )
                    ),
                    null
                )

                // While a request is in flight, further taps are ignored so that duplicate OTP
                // requests are not sent; if there is no state manager, nothing is sent.
                stateManager?.let { manager ->
                    if (!manager.isRequestInProgress()) {
                        otpRequestSender?.initiateOTP(request)
                    }
                }
            }

            ContactActionType.Email -> {
                val request = InitiateOTPRequestBody(
                    null,
                    InitiateOTPRequestBody.EmailModel(action.id)
                )

                stateManager?.let { manager ->
                    if (!manager.isRequestInProgress()) {
                        otpRequestSender?.initiateOTP(request)
                    }
                }
            }

            ContactActionType.Authenticator -> {
                val intent = Intent(applicationContext, MFAVerifyOTPController::class.java).apply {
                    putExtra("mfaContactActionId", action.id)
                }
                startActivity(intent)
            }

            else -> {}
        }
    }

     private fun openEditOptions() {
        startActivity(
            Intent(applicationContext, MFAEditOptionsController::class.java)
        )
    }

    private fun openAddContact() {
        val intent = Intent(applicationContext, MFAConfirmAddOrEditOptionController::class.java)
        // These extras tell the add-or-edit screen to add a new phone contact.
        intent.putExtra("mfaContactType", "PHONE")
        intent.putExtra("mfaFlowType", "ADD")

        startActivity(intent)
    }

    private fun openHelp() {
        val intent = Intent(applicationContext, MFAHelpController::class.java)
        startActivity(intent)
    }

    /**
     * Inflates the view binding as the content layout, sets the screen title, applies the shared
     * MFA activity setup, and then hosts the Compose screen inside the layout's ComposeView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mfaOptionsControllerBinding = MfaEditOptionsBinding.inflate(layoutInflater)
        val view = mfaOptionsControllerBinding.root
        setContentLayout(view, false)
        actionBarManager.setTitle(Utils.getString(R.string.mfa_options_verify_screen_title))
        MFAActivitySetup.configure(this)

        findViewById<ComposeView>(R.id.compose_view).setContent {
                MuiTheme {
                    // The contact options are read from MfaFlags inside the composition each time
                    // the themed content block runs.
                    val contacts = MfaFlags.getContactOptions()
                    VerifyInformationScreen(contacts)
                }
            }
    }

    /**
     * Back is swallowed while an OTP request is in progress; otherwise it triggers the
     * exit-confirmation dialog through the error LiveData and returns false without calling super.
     */
    override fun onKeyDown(keycode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (stateManager?.isRequestInProgress() == true) {
                return true
            } else {
                val exitVerificationContactMessage = Utils.getString(R.string.mfa_exit_dialog_message)
                val errorResponse =
                    ErrorResponse(null, exitVerificationContactMessage, null, null, errorExitCode)

                // postValue delivers the error on the main thread later, and the observing
                // composition then shows the dialog.
                stateManager!!.errorLiveData().postValue(errorResponse)

                return false
            }
        }

        return super.onKeyDown(keycode, event)
    }

    /**
     * Reached after the linked-profile logout started in confirmExitLogout; it closes this screen.
     */
    override fun onNetworkMessage(msg: Message) {
        AppLog.debug("sendNotification Message received in MFAOptionsController")
        hideProgress()
        finish()
    }

    /**
     * Clears the session handler, the banking session and the cached API headers, sets the
     * timed-out flag, and then defers to the shared timeout handling.
     */
    override fun onSessionTimeout(timeoutType: Int) {
        SessionHandler.reset()
        BankingDataManager.getInstance().clearSession()
        ApiErrorParser.headers = null
        sessionTimedOut = true
        super.handleSessionTimeout()
    }

    /**
     * Runs in lifecycleScope, so the reset and login restart are skipped if the activity is
     * destroyed during the 100 ms delay; CLEAR_TOP together with the restart extra sends the user
     * back to a fresh login.
     */
    private fun startOver() {
        lifecycleScope.launch {
            delay(100L)
            SessionHandler.reset()
            BankingDataManager.getInstance().clearSession()
            val intent = Intent(applicationContext, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(
                "keyRestartGroup",
                true
            )
            startActivity(intent)
            finish()
        }
    }

    fun setOtpRequestSender(sender: InitiateOTPRequestSender) {
        otpRequestSender = sender
    }

    /**
     * Also replaces the request sender with the manager's own, and observes OTP results for as
     * long as this activity's lifecycle is active, so each emission can open the verify screen.
     */
    fun setInitiateOTPStateManager(stateManager: InitiateOTPStateManager) {
        this.stateManager = stateManager
        otpRequestSender = stateManager.requestSender()

        val liveData = stateManager.initiateOTPLiveData()
        liveData?.observe(this) { state ->
            showVerificationScreen(state)
        }
    }

    /**
     * Null states are ignored; before navigating, a non-empty authorization token is copied into
     * the shared header map under its resource key.
     */
    private fun showVerificationScreen(initiateOTPViewModel: InitiateOTPViewModel?) {
        if (initiateOTPViewModel != null) {
            if (!TextUtils.isEmpty(ApiErrorParser.getAuthorizationToken())) {
                val headersMap = BankingDataManager.getInstance().headerMap
                headersMap[Utils.getString(R.string.authorization_token)] =
                    ApiErrorParser.getAuthorizationToken()
            }
            val intent = Intent(applicationContext, MFAVerifyOTPController::class.java)
            val response = initiateOTPViewModel.response
            // The contact action id is derived from the response and is null when the response is
            // absent.
            intent.putExtra(
                "mfaContactActionId",
                if (response != null) MfaFlags.getContactActionId(response) else null
            )
            startActivity(intent)
        }
    }
}
