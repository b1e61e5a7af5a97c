/*
 * Runs the screen where the user types a one-time verification code after an MFA contact method
 * has been chosen, then routes the outcome. onCreate renders VerifyOTPScreen into a ComposeView,
 * and tapping Verify passes an authorization header built from the code to authorizationListener.
 * Results come back two ways: through the four LiveData streams observed in
 * setVerifyOTPStateManager, and through the NetworkEventListener callbacks such as
 * onErrorResponse, doLogin and onLoginSuccess. stateManager must be set before the screen
 * composes. Dialog buttons post DialogConfirmationEvents, which onConfirmationEvent receives only
 * while the activity is resumed and registered on the event bus.
 */
package com.banking.bankinglibrary.mfa

import tracking.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import auth.AuthHeaderUtils
import biocatch.BioCatchManager
import callbacks.VerifyOtpControllerCallback
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.components.AppRatingsManager
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.services.LoginService
import com.banking.bankinglibrary.utils.AccountsLauncher
import com.banking.bankinglibrary.utils.PostLoginConditionUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.commands.BioCatchCommand
import com.banking.core.models.response.BioCatchResponseModel
import com.banking.core.models.response.ErrorResponse
import com.intuit.security.SecureVaultException
import dagger.hilt.android.AndroidEntryPoint
import databinding.MfaOptionsControllerBinding
import data.BankingDataManager
import dialogs.AlertDialogFragment
import ui.common.ApiErrorParser
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLog
import routing.CryptoTradeRouter
import securevault.SecureVaults
import securevault.VaultConfigs
import config.ServiceLocator
import unnamed.MuiTheme
import unnamed.getMaterialExtendedColors
import unnamed.ContactAction
import unnamed.ContactActionType
import unnamed.BorderlessButtonText
import unnamed.ErrorDialog
import unnamed.LoadingOverlay
import unnamed.TextFieldPrimary
import unnamed.MFAContactOption
import unnamed.MFAFlowType
import unnamed.MfaDimens
import unnamed.appColors
import vaultkeys.consumerKeyAlias
import vaultkeys.consumerSecretAlias

/**
 * Hilt activity that acts as both the OTP verification view and the listener for login-service
 * callbacks; the base class supplies setContentLayout, actionBarManager and sessionTimedOut.
 */
@AndroidEntryPoint
class MFAVerifyOTPController :
    Hilt_MFAVerifyOTPController(), VerifyOtpControllerCallback, NetworkEventListener {
    /**
     * Inflated in onCreate; being lateinit, reading it before onCreate throws.
     */
    lateinit var mfaOptionsControllerBinding: MfaOptionsControllerBinding
    /**
     * Taken from stateManager.navigator in setVerifyOTPStateManager; while it is null, Verify taps
     * send nothing.
     */
    var authorizationListener: AuthorizationListener? = null
    /**
     * Null until setVerifyOTPStateManager runs; most handlers skip work through ?. on null, but
     * VerifyOTPScreen dereferences it with !!.
     */
    var stateManager: MfaLinkingViewModel? = null

    /**
     * Injected by Hilt during super.onCreate, so it is available to every LiveData handler that
     * runs afterwards.
     */
    @Inject
    lateinit var router: CryptoTradeRouter

    /**
     * Code carried by the generic error dialog's confirmation; onConfirmationEvent closes the
     * screen when it sees this value.
     */
    private val genericErrorEventCode = 1
    /**
     * Tag the generic error dialog is shown under; onConfirmationEvent looks it up again to
     * dismiss that dialog.
     */
    private val genericErrorDialogTag = "DIALOG_GENERIC_ERROR_ID"

    /**
     * Code carried by the success dialog's OK button; onConfirmationEvent clears the linking flag
     * and finishes on it.
     */
    private val authSuccessEventCode = 2
    private val authSuccessDialogTag = "DIALOG_AUTHENTICATION_SUCCESS_TAG_ID"
    /**
     * Used when no profiles are linked: progress is hidden, the logged-out flag is reset to false,
     * and the generic dialog is shown, whose OK finishes this screen via onConfirmationEvent.
     */
    private fun showBackendError() {
        stateManager?.hideProgress()
        BankingDataManager.instance().setLoggedOut(false)
        Utils.showAlertDialog(
            this,
            Utils.getString(R.string.AlertTitle_Sorry),
            Utils.getString(R.string.AlertMessage_BackendServerError),
            genericErrorDialogTag,
            DialogConfirmationEvent(genericErrorEventCode)
        )
    }

    /**
     * Called from onLoginSuccess; the outcome is only logged, through BioCatchCallback.
     */
    private fun initBioCatch() {
        AppLog.debug("initializing BioCatchAPI.")
        BioCatchManager.initialize(this, BioCatchCallback())
    }

    /**
     * message.arg2 is the key into BankingDataManager's error containers. When a container with an
     * error code exists, the code is mapped to a user message and shown in a dialog that leaves
     * the screen open. Otherwise the generic dialog is shown, whose OK closes the screen.
     */
    fun handleProfileLinkingError(message: Message) {
        AppLog.debug("handleProfileLinkingError is called! message: $message")
        val errorDataContainer =
            BankingDataManager.instance().getErrorContainer(message.arg2)
        AppLog.debug("handleProfileLinkingError is called! errorDC: $errorDataContainer")
        val errorMessage: String
        if (errorDataContainer?.errorCode != null) {
            // trim { it <= ' ' } strips leading and trailing spaces and control characters, so a
            // code ending in a newline is looked up without it.
            errorMessage = Utils.getErrorMessage(errorDataContainer.errorCode.trim { it <= ' ' })!!
            showErrorDialog(errorMessage)
        } else {
            AppLog.error("handleProfileLinkingError is called and showing Generic Application Error!")
            Utils.showAlertDialog(
                this,
                Utils.getString(R.string.AlertTitle_Sorry),
                Utils.getString(R.string.AlertMessage_BackendServerError),
                genericErrorDialogTag,
                DialogConfirmationEvent(genericErrorEventCode)
            )
        }
    }

    /**
     * Stores the OTP response's consumer credentials in the vault, then registers this activity
     * under LoginFragment.listenerKey so login-service callbacks such as doLogin and
     * onErrorResponse reach it, and only then starts LoginService. If saving throws, the service
     * is never started.
     */
    fun handleRegularLoginFlow(verifyOTPViewModel: VerifyOtpViewModel) {
        AppLog.debug("inside handle Regular Login Flow")
        val consumerKey = verifyOTPViewModel.verifyOtpResponse?.consumerKey ?: ""
        val consumerSecret = verifyOTPViewModel.verifyOtpResponse?.consumerSecret ?: ""
        saveClientCredentials(consumerKey, consumerSecret)
        BankingDataManager.instance().setListener(LoginFragment.listenerKey, this)
        // Retargets this activity's own launch intent in place, so every extra it was started with
        // travels to LoginService.
        intent.setClass(applicationContext, LoginService::class.java)
        startService(intent)
    }


    /**
     * Observer for messageLiveData; null values are ignored.
     */
    private fun onAccessTokenFailureResponse(message: Message?) {
        if (message != null) {
            AppLog.debug("onAccessTokenFailureResponse is called! result: $message")
            handleProfileLinkingError(message)
        }
    }

    /**
     * Observer for stateLiveData that dispatches on the linking state. The disclosure and linked
     * branches finish this screen before asking the router to navigate; the activity stays a
     * usable context until it is destroyed. The failure branches keep the screen open or defer
     * closing to the dialog's OK.
     */
    private fun onLinkProfileRequestResponse(result: MfaLinkingState) {
        when (result) {
            is MfaLinkingState.ProfileAuthenticatedSuccessFully -> {
                AppLog.debug("inside onLinkProfileRequestResponse ProfileAuthenticatedSuccessFully")
                showAuthenticationSuccessDialog()
            }

            is MfaLinkingState.ProfileLinkingWithDisclosure -> {
                AppLog.debug("inside onLinkProfileRequestResponse ProfileLinkingWithDisclosure")
                finish()
                router.showProfileLinkingDisclosure(
                    this,
                    result.linkedProfileConsumerKey,
                    result.linkedProfileConsumerSecret
                )
                return
            }

            is MfaLinkingState.ProfileLinked -> {
                AppLog.debug("inside onLinkProfileRequestResponse ProfileLinked")
                // The linking flag is cleared before leaving, matching what the success dialog's
                // confirmation does.
                BankingDataManager.instance().setLinkingProfile(false)
                finish()
                router.showProfileLinked(this)
                return
            }

            is MfaLinkingState.ProfileLinkingFailed -> {
                AppLog.debug("inside onLinkProfileRequestResponse ProfileLinkingFailed")
                val errorMessage: String = Utils.getErrorMessage(result.errorResponse.codeAsString ?: "")!!
                showErrorDialog(errorMessage)
                return
            }

            is MfaLinkingState.NoProfilesLinked -> {
                AppLog.debug("inside onLinkProfileRequestResponse NoProfilesLinked")
                // The generic dialog shown here finishes the screen when the user confirms it.
                showBackendError()
                return
            }
        }
    }

    /**
     * The dialog cannot be cancelled and ignores outside touches, so the only way out is OK. OK
     * posts authSuccessEventCode, and onConfirmationEvent then clears the linking flag and
     * finishes.
     */
    fun showAuthenticationSuccessDialog() {
        AppLog.debug("MFAVerifyOTPController onAuthenticationSuccessfulResponse and showing success dialog.")
        val message: String = Utils.getString(R.string.authenticate_linked_profile_success_message)
        val positiveButton: String = Utils.getString(R.string.core_dialog_ok)
        val dialog =
            AlertDialogFragment.Builder(
                message
            ).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton(positiveButton,
                DialogConfirmationEvent(authSuccessEventCode)
            ).build()
        dialog.show(
            supportFragmentManager,
            MFAVerifyOTPController::class.java.name
        )
    }

    /**
     * Observer for verifyOtpLiveData; only a non-null result starts the regular login flow.
     */
    private fun onRegularLoginOTPSuccessfulResponse(verifyOTPViewModel: VerifyOtpViewModel?) {
        AppLog.debug("MFAVerifyOTPController onSuccessfulResponse()")
        if (verifyOTPViewModel != null) {
            handleRegularLoginFlow(verifyOTPViewModel)
        }
    }

    /*
    * Called when the user is locked out; sends the user back to the login screen.
    */
    fun onUserLockedError(handleUserLockedError: Boolean) {
        // Redirects only when the flag is true and a user is logged in or a login is in progress.
        // The too_many_attempts extras go to LoginActivity, and startOverIntent also closes the
        // vault and clears the session.
        AppLog.debug("onUserLockedError $handleUserLockedError")
        if (handleUserLockedError) {
            if (BankingDataManager.instance().isUserLoggedIn() || LoginFragment.loginInProgress) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("too_many_attempts", true)
                intent.putExtra("too_many_attempts_error", "")
                startOverIntent(intent)
            }
        }
    }

    /**
     * Opens the vault with the default configuration and writes the key and then the secret under
     * fixed aliases. If the vault is not open, a SecureVaultException is thrown before anything is
     * written.
     */
    fun saveClientCredentials(consumerKey: String, consumerSecret: String) {
        AppLog.debug("inside save Client Credentials.")
        val vault = SecureVaults.open(VaultConfigs.defaultConfig())
        if (!vault.isOpen()) {
            throw SecureVaultException("Secure Vault Not Open", null)
        }
        vault.put(consumerKeyAlias(), consumerKey)
        vault.put(consumerSecretAlias(), consumerSecret)
    }

    /**
     * Registers the four observers with this activity as LifecycleOwner. They therefore receive
     * values only while the activity is started and are removed when it is destroyed. A value
     * already held by a LiveData is delivered once the activity becomes active.
     */
    fun setVerifyOTPStateManager(stateManager: MfaLinkingViewModel) {
        this.stateManager = stateManager
        authorizationListener = stateManager.navigator

        this.stateManager?.verifyOtpLiveData?.observe(this, ::onRegularLoginOTPSuccessfulResponse)
        this.stateManager?.messageLiveData?.observe(this, ::onAccessTokenFailureResponse)
        this.stateManager?.stateLiveData?.observe(this, ::onLinkProfileRequestResponse)
        this.stateManager?.proceedLiveData?.observe(this, ::onUserLockedError)

    }

    /**
     * The dialog cannot be cancelled by back; its confirmation carries no generic or success code,
     * so the screen is not finished from here.
     */
    fun showErrorDialog(errorMessage: String) {
        val positiveButton: String? = Utils.getString(R.string.core_dialog_ok)
        val dialog =
            AlertDialogFragment.Builder(
                errorMessage
            ).setCancelable(false).setPositiveButton(
                positiveButton,
                DialogConfirmationEvent()
            ).build()
        dialog.show(
            supportFragmentManager,
            MFAVerifyOTPController::class.java.name
        )
    }

    /**
     * Runs on lifecycleScope after a 100 ms delay, so it is cancelled if the activity is destroyed
     * first. It then closes the vault, clears the session, and relaunches LoginActivity with
     * CLEAR_TOP and keyRestartGroup before finishing.
     */
    fun startOver() {
        lifecycleScope.launch {
            delay(100)
            SecureVaults.close()
            BankingDataManager.instance().clearSession()
            val intent = Intent(applicationContext,
                LoginActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("keyRestartGroup", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Clears the session after a timeout.
     */
    override fun onSessionTimeout(timeoutType: Int) {
        // Besides the vault and session, ApiErrorParser's last error is reset to null; the base
        // class's sessionTimedOut flag is then set.
        SecureVaults.close()
        BankingDataManager.instance().clearSession()
        ApiErrorParser.setLastError(null)
        sessionTimedOut = true
    }

    /**
     * arg1 selects the handling and arg2 keys the error container. The first branch opens password
     * reset only for a user error whose code matches the must-change-password string, and
     * otherwise does nothing. One branch restarts at login, another shows the generic closing
     * dialog, and every other value goes to handleProfileLinkingError.
     */
    override fun onErrorResponse(networkMessage: Message?) {
        if (networkMessage != null) {
            val arg1 = networkMessage.arg1
            when (arg1) {
                2008 -> {
                    val dataContainer: ErrorDataContainer? =
                        BankingDataManager.instance().getErrorContainer(networkMessage.arg2)
                    // Both fields are upper-cased with the default locale and compared ignoring
                    // case, so a missing container or field never matches.
                    val errorType = dataContainer?.errorType?.uppercase(Locale.getDefault()) ?: ""
                    val errorCode = dataContainer?.errorCode?.uppercase(Locale.getDefault()) ?: ""
                    if (errorType == "USER_ERROR" && errorCode.equals(
                            Utils.getString(
                                R.string.must_change_password_error
                            ),
                            ignoreCase = true
                        )
                    ) {
                        // The activity is addressed by class name string, so no import of it is
                        // needed here.
                        val passwordResetIntent = Intent().setClassName(
                            this,
                            "com.banking.bankinglibrary.activities.PasswordResetActivity"
                        )
                        startActivity(passwordResetIntent, null)
                    }
                }

                // startOverIntent also clears the session through onSessionTimeout.
                2017 -> startOverIntent(
                    Intent(
                        applicationContext, LoginActivity::class.java
                    )
                )

                2016 -> Utils.showAlertDialog(
                    this,
                    Utils.getString(R.string.AlertTitle_Sorry),
                    Utils.getString(R.string.AlertMessage_BackendServerError),
                    genericErrorDialogTag,
                    DialogConfirmationEvent(genericErrorEventCode)
                )

                else -> {
                    AppLog.debug("onErrorResponse Error Response arg1= $arg1  and arg2= ${networkMessage.arg2}")
                    handleProfileLinkingError(networkMessage)
                }
            }
        }
    }

    // region Compose UI

    @Composable
    fun VerifyOTPScreen(contactActionId: String, contactOption: MFAContactOption?) {
        // Holds the typed code; remember keeps it across recompositions but not across
        // configuration changes.
        val state = remember { mutableStateOf("") }
        // Precondition: setVerifyOTPStateManager has run before composition; otherwise !! throws
        // here.
        val viewModel = stateManager!!
        // Reads false until loadingLiveData emits.
        val loading = viewModel.loadingLiveData.observeAsState(false)
        // Any error with a message keeps an ErrorDialog on screen until one of the onClick lambdas
        // calls clearError.
        val response = viewModel.errorLiveData.observeAsState(null).value

        if (response?.message != null) {
            // xmlErrorCode wins over codeAsString. For example, xmlErrorCode "AUTH_10017" selects
            // the invalid-code dialog even if codeAsString differs.
            val errorCode = response.xmlErrorCode ?: response.codeAsString
            // Picks message, dismiss action, title and button text. The inactivity code and
            // "25110" clear the error and start over at login. The two invalid-code values only
            // clear the error so the user can retry. Any other code shows the server message with
            // the title "Error" and stays on screen.
            val quadruple = when (errorCode) {
                "AUTH_10024" -> {
                    val onClick: () -> Unit = {
                        viewModel.clearError()
                        startOver()
                    }
                    Quadruple(
                        Utils.getString(R.string.AlertMessage_InActivity),
                        onClick,
                        Utils.getString(R.string.AlertTitle_InActivity),
                        Utils.getString(R.string.AlertButton_OK)
                    )
                }

                "AUTH_10017", "AUTH_10052" -> {
                    val onClick: () -> Unit = { viewModel.clearError() }
                    Quadruple(
                        Utils.getString(R.string.mfa_invalid_code_error_message),
                        onClick,
                        Utils.getString(R.string.mfa_invalid_code_error_title),
                        Utils.getString(R.string.AlertButton_OK)
                    )
                }

                "25110" -> {
                    val onClick: () -> Unit = {
                        viewModel.clearError()
                        startOver()
                    }
                    Quadruple(
                        response.message!!,
                        onClick,
                        "Error",
                        Utils.getString(R.string.AlertButton_OK)
                    )
                }

                else -> {
                    val onClick: () -> Unit = { viewModel.clearError() }
                    Quadruple(
                        response.message!!,
                        onClick,
                        "Error",
                        Utils.getString(R.string.AlertButton_OK)
                    )
                }
            }
            // Quadruple is unpacked in the order message, action, title, button, while ErrorDialog
            // takes the title first.
            val message = quadruple.first
            val onDismiss = quadruple.second
            val title = quadruple.third
            val positiveButton = quadruple.fourth
            ErrorDialog(
                title,
                message,
                positiveButton,
                onDismiss
            )
        }

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // imePadding lifts the content above the keyboard so the bottom-pinned Verify button
            // stays reachable.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .background(Color.White)
                    .padding(MfaDimens.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = buildContactInstruction(contactOption),
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.padding(bottom = MfaDimens.contentPadding)
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Input longer than 10 characters is rejected, so an eleventh digit leaves the
                    // stored code at its previous 10 characters.
                    TextFieldPrimary(
                        modifier = Modifier.weight(4f),
                        label = "Verification code",
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        onValueChange = {
                            // Codes longer than 10 characters are ignored
                            if (it.length <= 10) {
                                state.value = it
                            }
                        }
                    )

                }
                Spacer(Modifier.height(MfaDimens.contentPadding))
                // Finishing returns to whichever activity lies beneath this one.
                BorderlessButtonText(
                    "Try another method",
                    MaterialTheme.colors.primary,
                    Alignment.CenterStart,
                    { finish() }
                )
                // The weighted spacer absorbs the free height, pinning Verify to the bottom.
                Spacer(Modifier.weight(1f))
                // Together with the 10-character cap, codes of 4 to 10 characters enable Verify;
                // "123" keeps it disabled and "1234" enables it.
                val enabled = state.value.length >= 4
                Button(
                    onClick = {
                        val manager = stateManager
                        if (manager != null && !manager.isLoading()) {
                            // The contact action id goes into the header only when
                            // hasContactAction accepts it for this option; otherwise an empty id
                            // is passed.
                            val actionId =
                                if (hasContactAction(contactOption, contactActionId)) contactActionId else ""
                            authorizationListener?.authorize(
                                AuthHeaderUtils.generateAuthorizationHeader(state.value, actionId)
                            )
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.appColors.buttonBackground
                    ),
                    shape = MaterialTheme.shapes.small,
                ) {
                    Text(text = "Verify")
                }
            }
            // Drawn after the Column inside the Box, so the overlay stacks above the form.
            loading.value?.let { LoadingOverlay(it) }
        }
    }

    // endregion

    override fun doLogin() {
        // Records the login for app ratings when that feature is enabled and marks the session
        // authenticated. If a mobile app is required, it proceeds straight to onLoginSuccess.
        // Otherwise it resets updateAcc and starts LoginService with a fresh intent asking for the
        // customer.
        AppLog.debug("doLogin()")
        if (ServiceLocator.get(FISpecificConfiguration::class.java).appRatings.isEnabled) {
            AppRatingsManager.getInstance(applicationContext).recordLogin()
        }
        BankingDataManager.instance().setAuthenticated(true)
        if (BankingDataManager.instance().isMobileAppRequired()) {
            onLoginSuccess()
        } else {
            PreferenceUtils.putBoolean("updateAcc", false)
            val intent = Intent()
            intent.putExtra("KEY_GET_FI_CUSTOMER", true)
            intent.setClass(applicationContext, LoginService::class.java)
            startService(intent)
        }
    }

    override fun onLoginSuccess() {
        // Hides progress and starts analytics and BioCatch before navigating. Pending post-login
        // conditions take precedence over the accounts screen, and this screen finishes in both
        // cases.
        stateManager?.hideProgress()
        AnalyticsTracker.initialize(applicationContext)
        initBioCatch()

        if (PostLoginConditionUtils.hasPendingConditions()) {
            AppLog.debug("Handling Post Login Conditions")
            val intent = Intent().setClassName(Utils.getAppContext(), "com.banking.bankinglibrary.activities.PostLoginConditionsActivity")
            startActivity(intent)
        } else {
            AppLog.debug("No Post login conditions to handle so launching accounts after MFA.")
            AccountsLauncher.launch(
                router, this, createAccountDetailIntent(),
                true, overridePending = true
            )
        }
        finish()
    }

    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        // Delivered by the event bus only between onResume and onPause. For the generic code, the
        // tagged dialog is dismissed at once, the logged-out flag is reset, and the screen closes
        // with the exit animation. For the success code, the linking flag is cleared first. Other
        // codes are only logged.
        if (event.what == genericErrorEventCode) {
            AppLog.debug("Generic Error Dialog")
            // Remove Dialogue fragment if existing
            val indiffDialogFragment = supportFragmentManager.findFragmentByTag(genericErrorDialogTag)
            if (indiffDialogFragment is DialogFragment) {
                indiffDialogFragment.dismissNow()
            }
            BankingDataManager.instance().setLoggedOut(false)
            finish()
            Utils.applyExitAnimation(this)
        } else if (event.what == authSuccessEventCode) {
            AppLog.debug("Authentication Success Dialog")
            BankingDataManager.instance().setLinkingProfile(false)
            finish()
            Utils.applyExitAnimation(this)
        } else {
            AppLog.debug("On Confirmation event: " + event.what)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding's root is attached through setContentLayout before compose_view is looked
        // up, since findViewById searches the attached layout.
        super.onCreate(savedInstanceState)
        mfaOptionsControllerBinding = MfaOptionsControllerBinding.inflate(layoutInflater)
        setContentLayout(mfaOptionsControllerBinding.root, false)
        // Set screen title
        actionBarManager.setTitle(Utils.getString(R.string.mfa_options_verify_screen_title))
        MfaPresenterBinder.bind(this)

        val composeView =
            findViewById<ComposeView>(R.id.compose_view)

        composeView.setContent {
            // An id extra that is present and non-empty selects the matching entry from
            // mfaContactOptions(). Without it, an option is synthesized: EDIT gives an Edit
            // action, and any other flow type gives a CustomerSupport action. For example, a
            // missing flow type yields the customer-service instruction, while EDIT falls through
            // to the generic instruction.
            val contactActionId = intent.getStringExtra("mfaContactActionId") ?: ""
            val actionOption = if (contactActionId.isNotEmpty()) {
                findContactOption(mfaContactOptions(), contactActionId)
            } else {
                val mfaFlowType =
                    intent.getStringExtra("mfaFlowType") ?: ""

                if (mfaFlowType == MFAFlowType.EDIT.toString()) {
                    MFAContactOption(
                        displayName = "Edit",
                        actions = listOf(
                            ContactAction(
                                id = "",
                                type = ContactActionType.Edit
                            ),
                        )
                    )
                } else {
                    MFAContactOption(
                        displayName = "Customer Support",
                        actions = listOf(
                            ContactAction(
                                id = "",
                                type = ContactActionType.CustomerSupport
                            ),
                        )
                    )
                }
            }
            MuiTheme {
                VerifyOTPScreen(contactActionId, actionOption)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed while a request is loading; otherwise the screen finishes and false is
        // returned without calling super.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (stateManager?.isLoading() == true) {
                return true
            }

            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Paired with onResume, so confirmations posted while paused are not received.
        Utils.getEventBus().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        Utils.getEventBus().register(this)
        super.onResume()
    }


    /**
     * Notifications are only logged.
     */
    override fun sendNotification(msg: Message?) {
        AppLog.debug("sendNotification is called!")
    }

    fun startOverIntent(intent: Intent) {
        // The mobileAppRequired extra is added only when the flag is set. CLEAR_TOP is applied,
        // the target is started and this screen finishes; onSessionTimeout(2) then closes the
        // vault and clears the session.
        if (BankingDataManager.instance().isMobileAppRequired()) {
            intent.putExtra("mobileAppRequired", true)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
        onSessionTimeout(2)
    }

    fun buildContactInstruction(mfaContactOption: MFAContactOption?): String {
        // Action types are collected into a set and tested in a fixed order: Text, Call, Email,
        // Authenticator, CustomerSupport, with the first match winning. For example, an option
        // holding both Email and Authenticator gets the display-name message. A null option, or
        // one with only Edit actions, gets the generic text.
        val actionTypes = (mfaContactOption?.actions?.map { it.type })?.toSet()
        return when {
            actionTypes?.contains(ContactActionType.Text) == true -> "Within a minute, you'll receive a verification code at ${mfaContactOption?.displayName}."
            actionTypes?.contains(ContactActionType.Call) == true -> "Within a minute, you'll receive a verification code at ${mfaContactOption?.displayName}."
            actionTypes?.contains(ContactActionType.Email) == true -> "Within a minute, you'll receive a verification code at ${mfaContactOption?.displayName}."
            actionTypes?.contains(ContactActionType.Authenticator) == true -> "Enter the code generated by your authenticator app."
            actionTypes?.contains(ContactActionType.CustomerSupport) == true -> "Please enter the verification code provided by customer service."
            else -> "Please enter the verification code."
        }
    }

    private fun createAccountDetailIntent(): Intent {
        // Targets the class named by ServiceStatus.HOME_ACTIVITY and asks it to show a loading
        // dialog on arrival.
        val intent = Intent().setClassName(
            applicationContext,
            ServiceStatus.HOME_ACTIVITY
        )
        intent.putExtra("SHOW_LOADING_DIALOG", true)
        return intent
    }

    /**
     * Listener passed to BioCatchManager.initialize; both outcomes are only logged.
     */
    class BioCatchCallback() : BioCatchCommand.Listener {
        override fun onSuccess(responseData: BioCatchResponseModel?) {
            AppLog.debug("BioCatch init success %s", responseData)
        }

        override fun onFailure(errorResponse: ErrorResponse) {
            AppLog.debug("BioCatch did not initialize: %s", errorResponse.message)
        }
    }
}
