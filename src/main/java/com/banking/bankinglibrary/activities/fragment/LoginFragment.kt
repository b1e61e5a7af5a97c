/*
 * Runs the login screen, collecting a username and password either in a Compose screen or in a
 * classic view layout, as Utils.isComposeLoginEnabled() picks at each branch. A submit stores the
 * credentials in the companion fields, checks for demo users and may detour through
 * FirstTimeLoginMigrationActivity. It then calls CallSignHelper.authenticate, whose
 * onCallSignComplete callback logs in with an auth token. The inherited request flow answers
 * through onAuthenticationSuccess or onRequestFailed, which branch on the login phase and on error
 * codes; checkMfaStatus then opens an MFA screen, completes the login or calls startLoginFlow.
 * Saved users, alerts requested by intent extras and dialog answers sent over the event bus are
 * handled around onViewCreated, onResume and onPause.
 */
package com.banking.bankinglibrary.activities.fragment

import unnamed.MuiTheme
import LoginDimens
import accounts.AccountCache
import accounts.AccountRefresh
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appstate.AppStateTracker
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.FirstTimeLoginMigrationActivity
import com.banking.bankinglibrary.activities.ForgotPasswordActivity
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.bankinglibrary.analytics.IfsAppState
import com.banking.bankinglibrary.branding.BrandingTheme
import com.banking.bankinglibrary.branding.MUIBrandingManager
import com.banking.bankinglibrary.callsign.CallSignHelper
import com.banking.bankinglibrary.components.EditTextMasking
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.epoxylogin.BiometricUtils
import com.banking.bankinglibrary.epoxylogin.LoginPageType
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.DialogRejectionEvent
import com.banking.bankinglibrary.ibm.trusteer.TasDraException
import com.banking.bankinglibrary.mfa.MFAAddOptionController
import com.banking.bankinglibrary.mfa.MFAOptionsController
import com.banking.bankinglibrary.mfa.MfaFlags
import com.banking.bankinglibrary.model.JSON.LocalizationLabel
import com.banking.bankinglibrary.model.JSON.fiConfiguration.DemoConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FIConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.TasConfiguration
import com.banking.bankinglibrary.model.JSON.navigation.item.Item
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.model.request.beans.ClientCredentialInfoObj
import com.banking.bankinglibrary.utils.AccessibilityHelper
import com.banking.bankinglibrary.utils.DemoUserUtils
import com.banking.bankinglibrary.utils.DeviceIdentity
import com.banking.bankinglibrary.utils.FdicPages
import com.banking.bankinglibrary.utils.FdicViewHelper
import com.banking.bankinglibrary.utils.LoginValidator
import com.banking.bankinglibrary.utils.OfferingUtils
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.SessionPhase
import com.banking.bankinglibrary.utils.Utils
import com.di.mobilesdk.exceptions.SecurityException
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import config.ServiceLocator
import databinding.FdicLayoutBinding
import databinding.LoginControllerLayoutBinding
import demo.DemoModeManager
import dialogs.AlertDialogFragment
import dialogs.ChooseUserBottomSheetDialogFragment
import java.util.HashMap
import metrics.LoginMetrics
import navigation.NavigationRepository
import org.greenrobot.eventbus.Subscribe
import preferences.ShpConstants
import preferences.UserSelectionManager
import data.BankingDataManager as SessionDataManager
import tas.TasManager
import timber.log.Timber
import tracking.TrackingManager
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Extends ServiceStatus and overrides its request callbacks (onAuthenticationSuccess,
 * onRequestFailed, onRequestCancelled, onStopRequested, clearLoginState). It also receives
 * CallSignHelper completion through onCallSignComplete.
 */
class LoginFragment : ServiceStatus(), CallSignHelper.CallSignListener {

    /**
     * Set to RETAIL in onViewCreated. onForgotLoginClicked passes the login page configuration to
     * Utils.getForgotLoginUrl only when the type is RETAIL.
     */
    private var pageType: LoginPageType? = null
    /**
     * Set in onAttach only when the host activity implements LoginCallback. setUsername calls it
     * on the classic path.
     */
    private var loginCallback: LoginCallback? = null
    /**
     * Created lazily by showChooseUserSheet and dropped in onPause, so each resume builds a new
     * sheet from the usernames stored at that moment.
     */
    private var chooseUserSheet: ChooseUserBottomSheetDialogFragment? = null
    /**
     * Set by hideLoginForm and never cleared in this class. While it is true, submitLoginForm does
     * nothing.
     */
    private var loginBlocked = false
    /**
     * Taken from the migration activity's result in handleLoginResult. When true,
     * onCallSignComplete logs in with tempPassword instead of savedPassword and then resets this
     * flag.
     */
    private var informixAuthenticated = false
    /**
     * Makes the BmaCurrentUser restore in onResume run once per fragment instance.
     */
    private var sessionChecked = false
    /**
     * Username that last launched FirstTimeLoginMigrationActivity. checkDemoUserAndLogin compares
     * each submitted name against it to decide whether to show the migration screen.
     */
    private var lastUsername: String? = null
    /**
     * Assigned only on the Compose path in onCreateView.
     */
    private lateinit var loginControllerLayoutBinding: LoginControllerLayoutBinding
    /**
     * Classic-path password visibility. onPasswordToggle flips it and resetPasswordMask sets it
     * back to true.
     */
    private var passwordMasked: Boolean = true
    /**
     * Password returned by the migration activity. onCallSignComplete consumes it and empties it.
     */
    private var tempPassword: String? = ""

    /**
     * Compose screen state holders. LoginScreen passes these same objects to LoginScaffoldContent,
     * so setting .value here (for example in restoreSavedCredentials or loginWithTempCredentials)
     * changes what the screen shows.
     */
    internal var usernameState: MutableState<String> = mutableStateOf("")
    private var passwordState: MutableState<String> = mutableStateOf("")
    /**
     * Compose password mask mode. resetPasswordMask puts it back to MASKED after a phase-1025
     * login.
     */
    private var maskModeState: MutableState<String> = mutableStateOf("MASKED")
    private var rememberMeState: MutableState<Boolean> = mutableStateOf(false)
    private var sheetOpenState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Whether a retail user flag key exists for the current user, read with
     * PreferenceUtils.contains on ShpConstants.retailUserFlagKey.
     */
    private var retailUserState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * True when the username came from storage rather than from typing. In that case
     * submitComposeLogin takes the name by decrypting savedUsername.
     */
    internal var usernameSavedState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read by MuiTheme inside initComposeScreen, so the update in refreshLoginState re-themes the
     * screen.
     */
    private val brandingThemeState: MutableState<BrandingTheme?> = mutableStateOf(null)
    /**
     * Starts true. initAlertStates sets it to false once the stored isInteractedWithLoginMessage
     * flag is true.
     */
    private val showMessageState: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Set from the CanGoBackToPreLogin intent extra, which defaults to true.
     */
    private var canGoBackState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Classic-path views, bound in bindViews (switchUserButton in onViewCreated). They all stay
     * null on the Compose path, which is why every use is null-safe.
     */
    private var loginButton: Button? = null
    private var forgotLoginButton: Button? = null
    private var passwordLayout: TextInputLayout? = null
    private var userIdField: EditTextMasking? = null
    private var passwordField: EditText? = null
    private var saveUserIdSwitch: SwitchMaterial? = null
    private var switchUserButton: ImageButton? = null

    /** Implemented by the host activity; notified when the selected user changes. */
    interface LoginCallback {
        fun refreshUi()
    }

    /**
     * Shared by every instance and readable from other classes. The credentials therefore outlive
     * a single fragment until clearLoginState, checkMfaStatus or a new submit replaces them.
     */
    companion object {
        /** Encrypted username of the current login attempt. */
        var savedUsername: String? = null
            internal set

        /** Password of the current login attempt; cleared once it is no longer needed. */
        var savedPassword: String? = null
            internal set

        /** When true, the login result carries the username and password. */
        var legacyFiLogin = false

        /** True while a login attempt is in flight. */
        var loginInProgress = false

        /** The key under which the screen completing a log-in (MFA verify) registers for LoginService. */
        const val listenerKey = "LoginFragment"
    }

    /**
     * Listeners are built once as fields so bindViews can attach the same instances. Each forwards
     * to a private handler that takes the fragment explicitly.
     */
    private val loginClickListener = View.OnClickListener { view ->
        onLoginViewClick(this, view)
    }

    private val forgotClickListener = View.OnClickListener { view ->
        onForgotLoginClicked(this, view)
    }

    /**
     * Registered in a property initializer because AndroidX accepts registerForActivityResult only
     * before the fragment is created. checkDemoUserAndLogin uses it to start the migration screen,
     * and the result goes to handleLoginResult.
     */
    private var loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLoginResult(
                this,
                result
            )
        }

    /**
     * Registered in onViewCreated for the local FORGOT_PASSWORD_ACTION broadcast and unregistered
     * in onDestroy. The temporary credentials the broadcast carries are submitted at once.
     */
    private val sessionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loginWithTempCredentials(intent)
        }
    }

    /**
     * Attached to the password field's end icon in bindViews, and only when a login page
     * configuration exists.
     */
    private val endIconClickListener = View.OnClickListener { v -> onPasswordToggle(this, v) }

    /**
     * Starts SplashActivity unless one is already running, then finishes the host activity. Always
     * returns true.
     */
    override fun handleBackPressed(): Boolean {
        if (!Utils.isActivityRunning(SplashActivity::class.java.name)) {
            startActivity(Intent(Utils.getAppContext(), SplashActivity::class.java))
        }
        finishActivity()
        return true
    }

    /**
     * Restores saved credentials, the branding theme and the user chooser
     * state from the stored preferences.
     */
    fun refreshLoginState() {
        // Called from onResume, so the alert flag, theme and back-navigation state are rebuilt
        // each time the screen comes back.
        initAlertStates()
        brandingThemeState.value = MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
        canGoBackState.value = getIntent().getBooleanExtra("CanGoBackToPreLogin", true)

        // Both savedUserKey flags true means two usernames are stored. The current one is restored
        // and the chooser sheet is offered. The switch-user control (the sheet flag on Compose,
        // the button on classic) is turned on only if the sheet reports more than one user.
        if (PreferenceUtils.getBoolean(ShpConstants.savedUserKey(true)) &&
            PreferenceUtils.getBoolean(ShpConstants.savedUserKey(false))
        ) {
            restoreSavedCredentials()
            // The sheet is created here first, so the hasMultipleUsers() checks below read a live
            // instance.
            showChooseUserSheet()
            if (Utils.isComposeLoginEnabled()) {
                sheetOpenState.value = chooseUserSheet?.hasMultipleUsers() ?: false
            } else {
                setSwitchUserVisible(chooseUserSheet?.hasMultipleUsers() ?: false)
            }
        } else if (PreferenceUtils.getBoolean(ShpConstants.rememberMeKey())) {
            restoreSavedCredentials()
            if (Utils.isComposeLoginEnabled()) {
                sheetOpenState.value = false
            } else {
                setSwitchUserVisible(false)
            }
        } else {
            // Nothing remembered: clears the classic username field. On the Compose path the field
            // is null and the call does nothing.
            userIdField?.setUnmaskedText(null)
            setSwitchUserVisible(false)
        }
    }

    private fun initAlertStates() {
        showMessageState.value = !PreferenceUtils.getBoolean("isInteractedWithLoginMessage")
    }

    private fun restoreSavedCredentials() {
        // Prefers the in-memory encrypted savedUsername, decrypted. Otherwise falls back to the
        // name stored under ShpConstants.usernameKey().
        val savedUser: String? = if (!savedUsername.isNullOrEmpty()) {
            OptionalUtils.decryptString(savedUsername)
        } else {
            OptionalUtils.getStringForKey(ShpConstants.usernameKey())
        }
        // An empty stored name resets the remember-me state and returns. A null name passes this
        // check and, on the Compose path, leaves the state unchanged.
        if (savedUser != null && savedUser.isEmpty()) {
            if (Utils.isComposeLoginEnabled()) {
                usernameSavedState.value = false
                usernameState.value = ""
                savedUsername = ""
                passwordState.value = ""
                rememberMeState.value = false
            } else {
                saveUserIdSwitch?.setChecked(false)
            }
            return
        }
        if (Utils.isComposeLoginEnabled()) {
            if (savedUser != null) {
                // The name counts as retail when it equals the one stored under usernameKey(true).
                // That result picks which retail flag key is checked.
                val isRetail = savedUser == OptionalUtils.getStringForKey(ShpConstants.usernameKey(true))
                retailUserState.value = PreferenceUtils.contains(ShpConstants.retailUserFlagKey(isRetail))
                // Re-encrypts the name, so savedUsername holds the encrypted form even when the
                // name came from storage. This matches what submitComposeLogin decrypts.
                savedUsername = OptionalUtils.encryptString(savedUser)
                usernameState.value = savedUser
                usernameSavedState.value = true
                rememberMeState.value = true
            }
        } else {
            // Classic path: shows the name in masked form and turns the save switch on. savedUser
            // may be null here.
            userIdField?.setMaskedText(savedUser)
            saveUserIdSwitch?.setChecked(true)
        }
    }

    fun hideLoginForm() {
        // Blocks submitLoginForm for the rest of this fragment's life. runTrusteerRiskAssessment
        // calls this when the device check fails.
        loginBlocked = true
        AccessibilityHelper.disableView(view)
        // Also disables the locations_link view found in the LoginActivity content view.
        val loginActivity = activity as LoginActivity?
        if (loginActivity != null) {
            AccessibilityHelper.disableViewById(loginActivity.getContentView(), R.id.locations_link)
        }
        UserSelectionManager.getInstance().onLoginBlocked()
    }

    /**
     * Returns early when switchUserButton is null, which is always the case on the Compose path.
     * The click listener is attached only when the button is shown.
     */
    fun setSwitchUserVisible(isVisible: Boolean) {
        val button = switchUserButton ?: return
        button.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        if (isVisible) {
            button.setOnClickListener { v -> onSwitchUserClicked(this, v) }
        }
    }

    // Remember-me and error message helpers (classic path)

    fun setupRememberMe(fiConfiguration: FIConfiguration?) {
        // as? gives null for other configuration types. The switch is then still checked from
        // preferences but is never made visible here.
        val loginPageConfig = fiConfiguration as? LoginPageConfiguration
        val loginBox = findViewById(R.id.login_box)
        loginBox
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))

        val saveUserIdSwitch = findViewById(R.id.login_save_userid_switch) as SwitchMaterial
        // PaddingAdjuster runs after the next layout pass, once the switch has a measured width.
        saveUserIdSwitch.getViewTreeObserver().addOnGlobalLayoutListener(
            PaddingAdjuster(saveUserIdSwitch)
        )

        // The switch mirrors the stored remember-me flag whether or not it is shown.
        val isRememberedUser = PreferenceUtils.getBoolean(ShpConstants.rememberMeKey())
        saveUserIdSwitch.setChecked(isRememberedUser)
        if (loginPageConfig != null && loginPageConfig.isRememberMeEnabled()) {
            saveUserIdSwitch.setVisibility(View.VISIBLE)
            val rememberMeLabel = loginPageConfig.getRememberMeLinkLabelMap().getStringForLocale(Utils.getCurrentLocale())
            if (rememberMeLabel != null) {
                // Long labels are split onto two lines by wrapLabel.
                saveUserIdSwitch.setText(wrapLabel(rememberMeLabel))
            }
        }
    }

    fun wrapLabel(text: String): String {
        // Labels under 10 characters stay as they are. Otherwise the text breaks at its second
        // space if findSpaceIndex finds one: "Keep me signed in" becomes "Keep me" and "signed
        // in". With no usable second space, every space becomes a newline, so "Save username"
        // breaks at its one space.
        return when {
            text.length < 10 -> text
            findSpaceIndex(text) == -1 -> text.replace(" ", "\n")
            else -> {
                val comma = findSpaceIndex(text)
                // comma holds a space index despite its name. The space itself is dropped from
                // both lines.
                val firstLine = text.substring(0, comma)
                val secondLine = text.substring(comma + 1)
                """
                $firstLine
                $secondLine
                """.trimIndent()
            }
        }
    }

    fun findSpaceIndex(text: String): Int {
        // Returns the index of the second space. Returns -1 when there is no space, when the first
        // space is the last character, or when no second space follows. For "Keep me signed in"
        // the first space is at 4 and the result is 7.
        val first = text.indexOf(' ')
        if (first == -1 || first == text.length - 1) return -1
        val second = text.indexOf(' ', first + 1)
        return second
    }

    fun resetDeviceState() {
        // Puts sessionMonitor in the PENDING phase before resetting and stopping it.
        // checkMfaStatus calls this when handing off to an MFA screen.
        sessionMonitor.setPhase(SessionPhase.PENDING)
        sessionMonitor.reset()
        sessionMonitor.stop()
    }

    fun addRemoveUser(isRemovingRetailUser: Boolean) {
        // Chooser-sheet callback for removing a stored user. The sheet closes, the other stored
        // username becomes the current one, and its retail flag is read again.
        switchUserButton?.setVisibility(View.INVISIBLE)
        sheetOpenState.value = false
        // true removes the name under usernameKey(false), switches to the one under
        // usernameKey(true), clears savedUserKey(false) and sets the BmaCurrentUser preference.
        // false does the mirror image without touching that preference.
        if (isRemovingRetailUser) {
            PreferenceUtils.remove(ShpConstants.usernameKey(false))
            val newUser = OptionalUtils.getStringForKey(ShpConstants.usernameKey(true))
            // orEmpty turns a missing name into an empty string, which setSavedUsername treats as
            // no saved user.
            setSavedUsername(newUser.orEmpty())
            PreferenceUtils.putBoolean(ShpConstants.savedUserKey(false), false)
            PreferenceUtils.putBoolean("BmaCurrentUser", true)
            UserSelectionManager.getInstance().selectUser(false)
            retailUserState.value = PreferenceUtils.contains(ShpConstants.retailUserFlagKey(true))
        } else {
            PreferenceUtils.remove(ShpConstants.usernameKey(true))
            val newUser = OptionalUtils.getStringForKey(ShpConstants.usernameKey(false))
            setSavedUsername(newUser.orEmpty())
            PreferenceUtils.putBoolean(ShpConstants.savedUserKey(true), false)
            UserSelectionManager.getInstance().selectUser(true)
            retailUserState.value = PreferenceUtils.contains(ShpConstants.retailUserFlagKey(false))
        }
    }

    fun getLockedUserMessage(): String =
        when {
            Utils.isForgotLoginEnabled() -> {
                if (Utils.hasFiContactInfo()) {
                    getResources().getString(R.string.locked_user_alert_message_with_unlock_and_fi_contact_info)
                } else {
                    getResources().getString(R.string.locked_user_alert_message_with_unlock_option_only)
                }
            }

            else -> {
                if (Utils.hasFiContactInfo()) {
                    getResources().getString(R.string.locked_user_alert_message_with_fi_contact_info_only)
                } else {
                    getResources().getString(R.string.locked_user_alert_message_generic)
                }
            }
        }

    fun getTempPasswordMessage(isNotLegacyUser: Boolean): String =
        when {
            Utils.isForgotLoginEnabled() && isNotLegacyUser -> {
                if (Utils.hasFiContactInfo()) {
                    getResources().getString(R.string.temporary_password_alert_message_with_unlock_and_fi_contact_info)
                } else {
                    getResources().getString(R.string.temporary_password_alert_message_with_unlock_option_only)
                }
            }

            else -> {
                if (Utils.hasFiContactInfo()) {
                    getResources().getString(R.string.temporary_password_alert_message_with_fi_contact_info_only)
                } else {
                    getResources().getString(R.string.temporary_password_alert_message_generic)
                }
            }
        }

    // Authentication callbacks

    override fun onCallSignComplete() {
        // Called by CallSignHelper once the authentication started by checkDemoUserAndLogin or
        // handleLoginResult finishes. Builds the auth token from the intent and the saved
        // credentials and starts the token login.
        try {
            // The migration screen's temporary password wins only when that screen reported an
            // authenticated user and returned a non-empty password.
            val password = if (informixAuthenticated && !TextUtils.isEmpty(tempPassword)) tempPassword else savedPassword
            loginWithAuthToken(LoginValidator.buildAuthTokenInfo(hostActivity, getIntent(), savedUsername, password))
            loginInProgress = true
            // Resets the migration hand-off so a later attempt uses savedPassword again.
            informixAuthenticated = false
            tempPassword = ""
        } catch (e: Exception) {
            // Any failure is logged and rethrown as an unchecked exception rather than swallowed.
            Timber.e(e, "AuthTokenInfoObj retrieval failed with exception.")
            throw RuntimeException(e)
        }
    }

    override fun onAuthenticationSuccess() {
        // Re-enables the login button, then branches on the session manager's login phase. Phases
        // other than 1025 and 1028 do nothing more.
        loginButton?.setEnabled(true)
        loginInProgress = false
        // Login phase reported by the session data manager.
        val status = SessionDataManager.getInstance().getLoginPhase()
        when (status) {
            // Phase 1025 validates the request, applies remember-me and then continues in
            // checkMfaStatus.
            1025 -> {
                try {
                    val intent = getIntent()
                    if (!LoginValidator.isValidLoginRequest(
                            intent,
                            savedUsername,
                            savedPassword
                        )
                    ) {
                        showAlert(
                            R.string.AlertMessage_BackendServerError,
                            R.string.AlertTitle_Sorry
                        )
                        return
                    }

                    if (Utils.isComposeLoginEnabled()) {
                        // On Compose, the name stays on screen only when remember-me is on;
                        // otherwise both fields are cleared. The password is cleared in both
                        // cases.
                        if (rememberMeState.value) {
                            // If remembering this user would replace a different stored user, the
                            // flow stops here and the delete-user dialog decides. Its confirm or
                            // reject event resumes the login at checkMfaStatus.
                            if (LoginValidator.isExistingUserReplaced(OptionalUtils.decryptString(savedUsername))) {
                                dismissProgressDialog()
                                showDeleteUserDialog()
                                return
                            }
                            BiometricUtils.rememberUser(OptionalUtils.decryptString(savedUsername))
                            passwordState.value = ""
                        } else {
                            usernameState.value = ""
                            passwordState.value = ""
                        }
                    } else {
                        if (saveUserIdSwitch?.isChecked == true) {
                            if (LoginValidator.isExistingUserReplaced(userIdField?.getUnmaskedText())) {
                                dismissProgressDialog()
                                showDeleteUserDialog()
                                return
                            }
                            userIdField?.let { field ->
                                BiometricUtils.rememberUser(field.getUnmaskedText())
                            }
                            passwordField?.setText("")
                        }
                        // Only the classic path drops savedPassword here. On that path a later
                        // startLoginFlow call from checkMfaStatus gets null, while the Compose
                        // path still passes the password.
                        savedPassword = null
                    }

                    resetPasswordMask()
                    checkMfaStatus()
                } catch (e: SecurityException) {
                    Timber.e(e, "Login completion failed")
                    dismissProgressDialog()
                    showAlert(
                        R.string.AlertMessage_BackendServerError,
                        R.string.AlertTitle_Sorry
                    )
                }
            }

            // Phase 1028 finishes directly through onLoginSuccess. The credentials go into the
            // result intent only when an earlier startLoginFlow call set legacyFiLogin.
            1028 -> {
                val successfulIntent = Intent()
                if (legacyFiLogin) {
                    successfulIntent.putExtra(
                        "username",
                        OptionalUtils.decryptString(savedUsername)
                    )
                    successfulIntent.putExtra(
                        "password",
                        savedPassword
                    )
                }
                onLoginSuccess(successfulIntent)
            }
        }
    }

    fun resetPasswordMask() {
        // Returns the password input to its hidden state: maskModeState on Compose, the input type
        // and end icon on the classic path.
        if (Utils.isComposeLoginEnabled()) {
            maskModeState.value = "MASKED"
        } else {
            passwordField?.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            passwordMasked = true
            // The cursor is put back at the end of the text after the input type changes.
            passwordField?.let { field ->
                field.setSelection(field.getText()?.length ?: 0)
            }
        }
    }

    /**
     * Re-enables the button, clears the stored credentials and returns true.
     */
    override fun onRequestCancelled(): Boolean {
        loginButton?.setEnabled(true)
        loginInProgress = false
        clearLoginState()
        return true
    }

    /**
     * Clears both companion credentials and the classic password field before the inherited
     * clearing runs.
     */
    override fun clearLoginState() {
        savedPassword = null
        savedUsername = null
        passwordField?.setText("")
        super.clearLoginState()
    }

    override fun onRequestFailed(msg: Message) {
        // Handles login failures that need special screens and passes everything else to the
        // inherited handler. The button is re-enabled and loginInProgress is cleared before any
        // branch.
        loginButton?.setEnabled(true)
        loginInProgress = false
        try {
            // Only an arg1 of 2008 during phase 1025 is examined by error code; arg2 selects the
            // error container.
            if (SessionDataManager.getInstance().getLoginPhase() == 1025 && msg.arg1 == 2008) {
                val errObj = SessionDataManager.getInstance().getErrorContainer(msg.arg2)
                if (errObj != null && errObj.getErrorCode() != null) {
                    val errorCode = errObj.getErrorCode()
                    // Trims characters whose code is at most a space from both ends. The start
                    // index moves past leading ones, then the end index moves back past trailing
                    // ones. Two spaces, E1 and a newline becomes E1 (start 0 to 2, end 4 to 3); an
                    // all-blank or empty code becomes an empty string.
                    var startIndex = 0
                    var endIndex = errorCode.length - 1
                    var startFound = false
                    while (startIndex <= endIndex) {
                        val index = if (!startFound) startIndex else endIndex
                        val match = errorCode[index].code <= ' '.code

                        if (!startFound) {
                            if (!match) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!match) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    val trimmedCode = errorCode.subSequence(startIndex, endIndex + 1).toString()
                    // Codes are compared case-insensitively with resource strings. The no-MFA code
                    // restarts through startLoginFlow as a legacy login, so the credentials are
                    // sent with the request.
                    if (trimmedCode.equals(Utils.getStringForId(R.string.errorcode_nomfa), ignoreCase = true)) {
                        startLoginFlow(
                            savedUsername, savedPassword,
                            true
                        )
                        return
                    } else if (trimmedCode.equals(
                            Utils.getStringForId(R.string.multiple_invalid_login_attempts),
                            ignoreCase = true
                        )
                    ) {
                        // Locked account: uses the server's text for this code if any, otherwise
                        // getLockedUserMessage. The unlock action posts event 0 when Forgot Login
                        // is enabled.
                        dismissProgressDialog()
                        val serverMsg = getServerErrorMessage(trimmedCode)
                        val displayMsg = if (TextUtils.isEmpty(serverMsg)) {
                            getLockedUserMessage()
                        } else {
                            serverMsg!!
                        }
                        val actionLabel = Utils.getStringForId(R.string.unlock_login_label)
                        showMessageDialog(displayMsg, actionLabel, 0)
                        return
                    } else if (trimmedCode.equals(
                            Utils.getStringForId(R.string.temporary_password_expired_error_code),
                            ignoreCase = true
                        )
                    ) {
                        // Expired temporary password: same pattern, with the Forgot Login label
                        // and event 1.
                        dismissProgressDialog()
                        val serverMsg = getServerErrorMessage(trimmedCode)
                        val displayMsg = if (TextUtils.isEmpty(serverMsg)) {
                            getTempPasswordMessage(true)
                        } else {
                            serverMsg!!
                        }
                        val actionLabel = Utils.getStringForId(R.string.forgot_login_label)
                        showMessageDialog(displayMsg, actionLabel, 1)
                        return
                    } else if (trimmedCode.equals(
                            Utils.getStringForId(R.string.temporary_password_expired_legacy_user_error_code),
                            ignoreCase = true
                        )
                    ) {
                        // Legacy-user variant: shows only a Close button and posts no action
                        // event.
                        dismissProgressDialog()
                        val serverMsg = getServerErrorMessage(trimmedCode)
                        val displayMsg = if (TextUtils.isEmpty(serverMsg)) {
                            getTempPasswordMessage(false)
                        } else {
                            serverMsg!!
                        }
                        showAlertWithButton(
                            displayMsg,
                            R.string.AlertTitle_Sorry, R.string.close
                        )
                        return
                    } else if ((trimmedCode.equals("AUTH_10083", ignoreCase = true)
                            || trimmedCode.equals("27069", ignoreCase = true))
                        && Utils.isBmaEnabled()
                    ) {
                        // For these two codes, with Bma enabled, the remember-me flag and consumer
                        // username saved under the temp keys by handleLoginClick or
                        // submitComposeLogin are written back. The user is marked as the Bma
                        // current user and the same credentials are submitted again.
                        PreferenceUtils.putBoolean(
                            ShpConstants.rememberMeKey(),
                            PreferenceUtils.getBoolean("ConsumerTempSavedKey")
                        )
                        OptionalUtils.saveStringForKey(
                            ShpConstants.usernameKey(false),
                            OptionalUtils.getStringForKey("ConsumerTempUserNameSavedKey")
                        )
                        SessionDataManager.getInstance().setBmaCurrentUser(true)
                        PreferenceUtils.putBoolean("BmaCurrentUser", true)
                        if (!Utils.isComposeLoginEnabled()) {
                            // With migration enabled and both credentials present, the classic
                            // fields are refilled first, because submitLoginForm reads the fields
                            // rather than the companion values.
                            if (Utils.isMigrationEnabled() && !TextUtils.isEmpty(
                                    savedUsername
                                ) && !TextUtils.isEmpty(savedPassword)
                            ) {
                                userIdField?.setUnmaskedText(OptionalUtils.decryptString(savedUsername))
                                passwordField?.setText(savedPassword)
                                passwordField?.setTransformationMethod(
                                    PasswordTransformationMethod()
                                )
                            }
                            submitLoginForm()
                        } else {
                            if (Utils.isMigrationEnabled() && !TextUtils.isEmpty(
                                    savedUsername
                                ) && !TextUtils.isEmpty(savedPassword)
                            ) {
                                usernameState.value = OptionalUtils.decryptString(savedUsername)
                                passwordState.value = savedPassword.toString()
                            }
                            // The Compose path resubmits from the companion credentials directly,
                            // with the current remember-me state.
                            val unmasked = OptionalUtils.decryptString(savedUsername)
                            performModernLogin(unmasked, savedPassword.toString(), rememberMeState.value)
                        }
                        return
                    }
                }
            } else if (msg.arg1 == 2016) {
                // 2016, and 2017 with arg2 1022, get fixed alerts whatever the login phase.
                showAlert(
                    R.string.AlertMessage_ServiceUnavailable,
                    R.string.AlertTitle_Sorry
                )
                return
            } else if (msg.arg1 == 2017 && msg.arg2 == 1022) {
                showAlert(
                    R.string.AlertMessage_MobileAccessRequired,
                    R.string.AlertTitle_MobileAccessRequired
                )
                return
            }
            // Every other failure, including an unmatched error code, goes to the inherited
            // handler.
            super.onRequestFailed(msg)
        } catch (e: SecurityException) {
            Timber.e(e, "Login failure handling failed")
            dismissProgressDialog()
            showAlert(
                R.string.AlertMessage_BackendServerError,
                R.string.AlertTitle_Sorry
            )
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        // Treats a new intent as a fresh start. Alert extras are handled as on first creation,
        // credentials and progress are cleared, the tracking session ends and the account cache
        // empties, all before any temporary-credential login runs.
        Timber.d("onNewIntent")
        super.onNewIntent(newIntent)
        handleIntentExtras(null, newIntent)
        clearLoginState()
        dismissProgressDialog()
        TrackingManager.getInstance().endSession()
        AccountCache.entries.clear()
        loginButton?.setEnabled(true)
        // rememberDevice is reset here and in onViewCreated. checkMfaStatus sets it to true for
        // secondary authentication.
        PreferenceUtils.putBoolean("rememberDevice", false)
        if (newIntent.hasExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS")) {
            loginWithTempCredentials(newIntent)
        }
    }

    fun handleIntentExtras(savedInstanceState: Bundle?, intent: Intent?) {
        // Reads one-shot flags from the intent. Each flag is removed after use, so a later call
        // with the same intent does not show the alert again.
        if (savedInstanceState == null) {
            // Runs only when there is no saved bundle, which includes every call from onNewIntent.
            AccountRefresh.setRefreshRequired(false)
        }
        getWindow().setSoftInputMode(241)
        // Clears the pending-authentication flag that checkMfaStatus sets when it hands off to
        // MFA.
        ServiceStatus.setAuthenticationPending(false)

        if (intent != null && intent.getBooleanExtra("timeout", false)) {
            intent.removeExtra("timeout")
            // A missing type defaults to 1. showTimeoutAlert gives the forced-timeout text only
            // for 2.
            val timeoutType =
                intent.getIntExtra("KEY_SESSION_TIMEOUT_TYPE", 1)
            // postAtFrontOfQueue runs the alert on the main thread after this method returns,
            // ahead of messages already queued.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showTimeoutAlert(timeoutType, this)
            }
            // Timeout, lock-out, stopped service and on-hold each clear the account cache and the
            // FORCE_LOGOUT flag. The mobile-access case does neither.
            AccountCache.entries.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }

        if (intent != null && intent.hasExtra("mobileAppRequired") &&
            intent.getBooleanExtra("mobileAppRequired", false)
        ) {
            intent.removeExtra("mobileAppRequired")
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showMobileAccessAlert(this)
            }
        }

        if (intent != null && intent.getBooleanExtra("too_many_attempts", false)) {
            intent.removeExtra("too_many_attempts")
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showLockedAlert(this)
            }
            AccountCache.entries.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }

        if (intent != null && intent.getBooleanExtra("service_stopped", false)) {
            intent.removeExtra("service_stopped")
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showServiceStoppedAlert(this)
            }
            AccountCache.entries.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }

        if (intent != null && intent.getBooleanExtra("user_on_hold", false)) {
            intent.removeExtra("user_on_hold")
            Handler(Looper.getMainLooper()).postAtFrontOfQueue {
                showUserOnHoldAlert(this)
            }
            AccountCache.entries.clear()
            PreferenceUtils.putBoolean("FORCE_LOGOUT", false)
        }
    }

    fun setUsername(username: String) {
        // Chooser-sheet callback for picking a stored user. The name counts as retail when it
        // equals the one under usernameKey(true), which sets the Bma current-user flag and picks
        // the retail flag key.
        val isRetailUser = username == OptionalUtils.getStringForKey(ShpConstants.usernameKey(true))
        SessionDataManager.getInstance().setBmaCurrentUser(isRetailUser)
        setSavedUsername(username)
        if (!Utils.isComposeLoginEnabled()) {
            loginCallback?.refreshUi()
        } else {
            retailUserState.value = PreferenceUtils.contains(ShpConstants.retailUserFlagKey(isRetailUser))
        }
    }

    fun setSavedUsername(username: String) {
        // On Compose, an empty name clears the saved state and any other name is stored encrypted
        // and shown. The classic path only shows the name masked and moves focus.
        if (Utils.isComposeLoginEnabled()) {
            if (username.isEmpty()) {
                savedUsername = ""
                usernameState.value = ""
                usernameSavedState.value = false
            } else {
                savedUsername = OptionalUtils.encryptString(username)
                usernameState.value = username
                usernameSavedState.value = true
            }
        } else {
            userIdField?.setMaskedText(username)
            focusAppropriateField()
        }
    }

    // Dialog helpers

    fun showMessageDialog(
        message: String,
        positiveActionLabel: String,
        positiveActionEvent: Int
    ) {
        // With Forgot Login enabled, the positive button posts
        // DialogConfirmationEvent(positiveActionEvent) to onConfirmationEvent, and a Close button
        // is added. Otherwise a single button from dialog_fragment_positive_button posts nothing,
        // so no web page opens.
        val builder = if (Utils.isForgotLoginEnabled()) {
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(
                    positiveActionLabel,
                    DialogConfirmationEvent(positiveActionEvent)
                )
                .setNegativeButton(Utils.getStringForId(R.string.close), null)
        } else {
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null)
        }
        builder.build()
            .showDialog(
                requireActivity().getSupportFragmentManager(),
                LoginFragment::class.java.simpleName
            )
    }

    fun showDeleteUserDialog() {
        // Event code 2 ties this dialog to the 2 branches of onConfirmationEvent and
        // onRejectionEvent.
        AlertDialogFragment.Builder(Utils.getStringForId(R.string.existing_user_delete_popup_message))
            .setTitle(Utils.getStringForId(R.string.AlertTitle_Confirmation))
            .setPositiveButton(
                Utils.getStringForId(R.string.dialog_fragment_positive_button),
                DialogConfirmationEvent(2)
            )
            .setNegativeButton(
                Utils.getStringForId(R.string.dialog_fragment_negative_button),
                DialogRejectionEvent(2)
            )
            .build()
            .showDialog(
                requireActivity().getSupportFragmentManager(),
                LoginFragment::class.java.simpleName
            )
    }

    fun showChooseUserSheet() {
        // Built once per resume with both stored usernames and callbacks into setUsername and
        // addRemoveUser. It is shown only when it reports more than one user.
        if (chooseUserSheet == null) {
            chooseUserSheet = ChooseUserBottomSheetDialogFragment(
                OptionalUtils.getStringForKey(ShpConstants.usernameKey(false)),
                OptionalUtils.getStringForKey(ShpConstants.usernameKey(true)),
                { username -> setUsername(username) },
                { isRemovingRetailUser -> addRemoveUser(isRemovingRetailUser) }
            )
        }
        chooseUserSheet?.takeIf { it.hasMultipleUsers() }?.show(
            requireActivity().getSupportFragmentManager(),
            "ChooseUserBottomSheetDialogFragment"
        )
    }

    fun handleErrorMessage(msg: Message?) {
        // Handles the Message passed in the KEY_ERROR_ON_UNSECURED_CONFIG extra. A null message or
        // an unlisted arg1 does nothing.
        if (msg == null) {
            return
        }
        when (msg.arg1) {
            2007 -> showAlert(
                R.string.AlertMessage_NetworkErrorInternet,
                R.string.AlertTitle_Sorry
            )

            2008 -> {
                val container = SessionDataManager.getInstance().getErrorContainer(msg.arg2)
                // For 2008, only USER_ERROR containers whose code matches the app or OS update
                // resource open the update-required screen.
                if (container != null && "USER_ERROR".equals(container.getErrorType(), ignoreCase = true)) {
                    val errorCode = container.getErrorCode()
                    if (errorCode == getResources().getString(R.string.app_update_error_code)) {
                        showUpdateRequired(appUpdateType)
                    } else if (errorCode == getResources().getString(R.string.os_update_error_code)) {
                        showUpdateRequired(osUpdateType)
                    }
                }
            }

            2016 -> showAlert(
                R.string.AlertMessage_ServiceUnavailable,
                R.string.AlertTitle_Sorry
            )
        }
    }

    // Lifecycle

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Uses the Activity overload. The callback is kept only if the activity implements
        // LoginCallback; otherwise it stays null.
        if (activity is LoginCallback) {
            loginCallback = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Compose inflates the binding that holds login_fragment_compose_view. The classic path
        // inflates epoxy_login_fragment_layout with the themed inflater and keeps it in
        // mParentView, which bindViews uses for the FdicViewHelper banner.
        return if (Utils.isComposeLoginEnabled()) {
            loginControllerLayoutBinding =
                LoginControllerLayoutBinding.inflate(getLayoutInflater())
            loginControllerLayoutBinding.root
        } else {
            mParentView = getThemedInflater(inflater).inflate(
                R.layout.epoxy_login_fragment_layout,
                container,
                false
            )
            mParentView
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the receiver registration from onViewCreated and calls CallSignHelper.cleanup.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(sessionReceiver)
        CallSignHelper.cleanup()
    }

    override fun onPause() {
        super.onPause()
        // The event bus registration lasts only from onResume to onPause, so dialog events sent
        // while paused do not reach onConfirmationEvent or onRejectionEvent.
        Utils.getEventBus()
            .unregister(this)
        // The open sheet is dismissed and the reference dropped, so the next resume rebuilds it.
        chooseUserSheet?.takeIf { it.isVisible() }?.dismiss()
        chooseUserSheet = null
    }

    override fun onResume() {
        super.onResume()
        // Marks the session inactive each time the login screen comes to the front.
        SessionDataManager.getInstance().setSessionActive(false)
        if (Utils.isComposeLoginEnabled()) {
            val composeView = findViewById(R.id.login_fragment_compose_view) as ComposeView
            composeView
                .setBackgroundColor(
                    MUIBrandingManager.getBrandingTheme(MUIBrandingManager.PreferredTheme.LIGHT)
                        .getColors()
                        .getBackground()
                )
            // A pending login_to_display value becomes the preferred login mode once and is then
            // removed.
            if (PreferenceUtils.contains("login_to_display")) {
                PreferenceUtils.putString(
                    ShpConstants.preferredLoginModeKey(),
                    PreferenceUtils.getString("login_to_display")
                )
                PreferenceUtils.remove("login_to_display")
            }
        }
        PreferenceUtils.putInt("currentSelectedMenuId", R.drawable.icon_log)
        Utils.getEventBus()
            .register(this)

        if (!sessionChecked) {
            // On the first resume, the Bma current-user flag is restored from preferences only
            // when that flag exists and no username is stored under usernameKey(false). Otherwise
            // it is set to false.
            if (PreferenceUtils.contains("BmaCurrentUser") &&
                OptionalUtils.getStringForKey(ShpConstants.usernameKey(false)) == null
            ) {
                SessionDataManager.getInstance().setBmaCurrentUser(PreferenceUtils.getBoolean("BmaCurrentUser"))
            } else {
                SessionDataManager.getInstance().setBmaCurrentUser(false)
            }
            sessionChecked = true
        }

        // Reloads credentials, theme and chooser state on every resume.
        refreshLoginState()

        // When enabled, the risk check runs on every resume and may block the form through
        // hideLoginForm.
        if (Utils.isTrusteerEnabled()) {
            runTrusteerRiskAssessment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Always RETAIL here, so onForgotLoginClicked always uses the configuration.
        pageType = LoginPageType.RETAIL
        val loginPageConfig = ServiceLocator.getConfiguration(
            LoginPageConfiguration::class.java
        )

        if (Utils.isComposeLoginEnabled()) {
            // The keyRestartGroup extra clears the account cache before the Compose screen is
            // built. bindViews does the same on the classic path.
            if (getIntent().hasExtra("keyRestartGroup")) {
                AccountCache.entries.clear()
            }
            initComposeScreen(loginPageConfig)
        } else {
            switchUserButton = findViewById(R.id.switch_user) as ImageButton
            initFromConfig(loginPageConfig)
        }

        // Handles the intent's alert flags. The null-bundle checks inside it and below limit the
        // first-creation work to a fresh start rather than a restore.
        handleIntentExtras(savedInstanceState, getIntent())
        if (savedInstanceState == null) {
            PreferenceUtils.putBoolean("rememberDevice", false)
            if (getIntent() != null &&
                getIntent().hasExtra("KEY_ERROR_ON_UNSECURED_CONFIG")
            ) {
                handleErrorMessage(getIntent().getParcelableExtra<Message>("KEY_ERROR_ON_UNSECURED_CONFIG"))
            }
        }

        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(sessionReceiver, IntentFilter("FORGOT_PASSWORD_ACTION"))
    }

    fun initComposeScreen(loginPageConfig: LoginPageConfiguration?) {
        val composeView = findViewById(R.id.login_fragment_compose_view) as ComposeView
        // The content reads brandingThemeState, so a later change to that state recomposes with
        // the new theme.
        composeView.setContent {
            MuiTheme(brandingThemeState.value) {
                LoginScreen(loginPageConfig)
            }
        }
    }

    @Composable
    fun FdicLayout() {
        // Hosts the view-based banner layout inside Compose and sets it up for the login page.
        AndroidViewBinding(FdicLayoutBinding::inflate) {
            FdicViewHelper.setupFdicBanner(root, FdicPages.LOGIN)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun LoginScreen(
        loginPageConfig: LoginPageConfiguration?
    ) {
        // Each label is resolved by LoginValidator.getLabel from a string resource and a
        // configuration map. The map is null when there is no configuration.
        val title = LoginValidator.getLabel(R.string.Username, loginPageConfig?.getUserNameLabelMap())
        val password = LoginValidator.getLabel(
            R.string.Password_hint,
            loginPageConfig?.getPasswordLabelsMap()
        )
        val forgotLoginLabel = LoginValidator.getLabel(
            R.string.empty_string,
            loginPageConfig?.getForgotLoginData()?.getLoginPageLinkLabel()
        )
        val isRememberMeEnabled = loginPageConfig?.isRememberMeEnabled()
        val rememberMeLabel = LoginValidator.getLabel(
            R.string.empty_string,
            loginPageConfig?.getRememberMeLinkLabelMap()
        )
        val loginBtnLabel = LoginValidator.getLabel(
            R.string.Btn_Login_Label,
            loginPageConfig?.loginButtonLabelsMap
        )
        val messageOfTheDayTitle = DeviceIdentity.getMessageOfTheDayTitle()
        // The message of the day is converted from HTML to plain text for the Compose Text.
        val messageOfTheDay = Utils.fromHtml(DeviceIdentity.getMessageOfTheDay()).toString()
        val scrollState = rememberScrollState()
        // The message-of-the-day sheet starts hidden and skips the half-expanded state, so it is
        // either closed or fully open.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        val coroutineScope = rememberCoroutineScope()

        // True when any navigation item has the More feature id. It is passed on as isMoreTabItem.
        val showMigrationMessage = NavigationRepository.getNavigationItems().stream()
            .anyMatch { item -> isMoreItem(item) }
        val cornerRadius = LoginDimens.sheetCornerRadius
        // Only the top corners are rounded.
        val curvedShape = RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )

        ModalBottomSheetLayout(
            sheetContent = {
                Text(text = messageOfTheDayTitle)
                Text(text = messageOfTheDay)
            },
            sheetState = sheetState,
            sheetShape = curvedShape,
        ) {
            // The screen content receives the fragment's MutableState holders and callbacks. Enter
            // submits through submitComposeLogin, the switch-user action opens the chooser, and
            // links open through openWebView.
            LoginScaffoldContent(
                scrollState = scrollState,
                coroutineScope = coroutineScope,
                sheetState = sheetState,
                messageOfTheDayTitle = messageOfTheDayTitle,
                messageOfTheDay = messageOfTheDay,
                isMoreTabItem = showMigrationMessage,
                configuration = loginPageConfig,
                titleLabel = title,
                pwdLabel = password,
                forgotLoginLabel = forgotLoginLabel,
                rememberMeShow = isRememberMeEnabled,
                rememberMeLabel = rememberMeLabel,
                loginBtnLabel = loginBtnLabel,
                username = usernameState,
                password = passwordState,
                maskValue = maskModeState,
                canGoBack = canGoBackState,
                sheetVisible = sheetOpenState,
                isSavedRetailUsername = retailUserState,
                isUserNamePrefilled = usernameSavedState,
                showErrorMsg = showMessageState,
                rememberMeEnable = rememberMeState,
                onKeyEvent = { handleEnterOrTabKey(it) },
                onLoginButtonClick = { submitComposeLogin() },
                onSwitchRetailUser = { showChooseUserSheet() },
                onLinkClicked = { url -> openWebView(url) },
                fdicContent = { FdicLayout() },
            )
        }
    }

    private fun isMoreItem(item: Item): Boolean =
        item.getFeatureId() == "More"

    private fun showTimeoutAlert(timeoutType: Int, fragment: LoginFragment) {
        // Type 2 shows the forced-timeout message; every other value shows the inactivity message.
        if (timeoutType == 2) {
            fragment.showAlert(
                R.string.AlertMessage_ForcedTimeout,
                R.string.AlertTitle_InActivity
            )
        } else
            fragment.showAlert(
                R.string.AlertMessage_InActivity,
                R.string.AlertTitle_InActivity
            )
    }

    private fun showMobileAccessAlert(fragment: LoginFragment) {
        fragment.showAlert(
            R.string.AlertMessage_MobileAccessRequired,
            R.string.AlertTitle_MobileAccessRequired
        )
    }

    private fun showLockedAlert(fragment: LoginFragment) {
        // Same text choice as the locked-account branch of onRequestFailed: the server's text for
        // the multiple-attempts code if there is one, else getLockedUserMessage. The unlock action
        // posts event 0.
        val tooManyAttemptsMsg =
            fragment.getServerErrorMessage(Utils.getStringForId(R.string.multiple_invalid_login_attempts))
        val string = if (TextUtils.isEmpty(tooManyAttemptsMsg)) {
            fragment.getLockedUserMessage()
        } else {
            tooManyAttemptsMsg
        }
        val actionLabel = Utils.getStringForId(R.string.unlock_login_label)
        fragment.showMessageDialog(string, actionLabel, 0)
    }

    private fun showServiceStoppedAlert(fragment: LoginFragment) {
        fragment.showAlert(
            R.string.AlertMessage_Service_Stopped,
            R.string.AlertTitle_Sorry
        )
    }

    private fun showUserOnHoldAlert(fragment: LoginFragment) {
        fragment.showAlert(R.string.ER25108, R.string.AlertTitle_Sorry)
    }

    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        // Confirm events from this fragment's dialogs. 0 (the locked dialog) and 1 (the
        // temporary-password dialog) both open the unlock URL. 2 (the delete-user dialog) accepts
        // replacing the stored user.
        when (event.what) {

            0, 1 ->
                openWebView(Utils.getUnlockUrl())

            2 ->
                try {
                    showLoadingIndicator()
                    // Replaces the stored user and records the new name with
                    // BiometricUtils.rememberUser. The login then resumes at the checkMfaStatus
                    // step that onAuthenticationSuccess held back.
                    UserSelectionManager.getInstance().onUserReplaced()
                    if (Utils.isComposeLoginEnabled()) {
                        BiometricUtils.rememberUser(OptionalUtils.decryptString(savedUsername))
                    } else {
                        userIdField?.let { field ->
                            field.getUnmaskedText()?.let { unmaskedUsername ->
                                BiometricUtils.rememberUser(unmaskedUsername)
                            }
                        }
                    }
                    checkMfaStatus()
                } catch (e: SecurityException) {
                    Timber.d(
                        "MFA is not initialized: %s",
                        e.message
                    )
                }
        }
    }

    private fun onPasswordToggle(fragment: LoginFragment, view: View) {
        // Flips the classic password field between visible and hidden input types and swaps the
        // end icon to match. The cursor then goes back to the end of the text.
        if (fragment.passwordMasked) {
            fragment.passwordLayout?.setEndIconDrawable(R.drawable.login_page_hide_password_toggle)
            fragment.passwordField?.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            )

            fragment.passwordMasked = false
        } else {
            fragment.passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            fragment.passwordField?.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )

            fragment.passwordMasked = true
        }

        fragment.passwordField?.let { field ->
            field.setSelection(field.getText()?.length ?: 0)
        }
    }

    @Subscribe
    fun onRejectionEvent(event: DialogRejectionEvent) {
        // Declining the delete-user dialog unchecks the save switch. The login then continues at
        // checkMfaStatus without remembering the user.
        if (event.what == 2) {
            saveUserIdSwitch?.setChecked(false)
            try {
                showLoadingIndicator()
                checkMfaStatus()
            } catch (e: SecurityException) {
                Timber.d(
                    "MFA is not initialized: %s",
                    e.message
                )
            }
        }
    }

    override fun onStopRequested() {
        val statusCode = SessionDataManager.getInstance().getLoginPhase()
        // During phases 1025 and 1028 the request is stopped with stopRequest(false) instead of
        // the default handling.
        if (statusCode == 1025 || statusCode == 1028) {
            super.stopRequest(false)
        } else {
            super.onStopRequested()
        }
    }

    private fun onSwitchUserClicked(fragment: LoginFragment, view: View) {
        fragment.showChooseUserSheet()
    }

    private fun onLoginViewClick(fragment: LoginFragment, view: View) {
        fragment.handleLoginClick()
    }

    private fun checkMfaStatus() {
        // Reads the MFA data container. A type other than SECONDARY_AUTHENTICATION goes straight
        // to startLoginFlow as a non-legacy login.
        val mfaDataContainer = SessionDataManager.getInstance()
            .getDataContainer(MFADataContainer::class.java.name) as MFADataContainer
        if (mfaDataContainer.getMFAType().equals(
                "SECONDARY_AUTHENTICATION", ignoreCase = true
            )
        ) {
            // Marks the device to be remembered. onNewIntent and onViewCreated reset this flag.
            PreferenceUtils.putBoolean("rememberDevice", true)

            if (Utils.shouldShowOnlyForFirstTimeLoginUsers()) {
                Timber.d("onlyShowForFirstTimeLoginUsers true")
                PreferenceUtils.putBoolean("onlyShowForFirstTimeLoginUsers", true)
            }

            val mfaStatus = mfaDataContainer.getMFAStatus()
            // When secondary authentication is required, the next MFA screen is chosen first. Then
            // the password is wiped from the field, the state and the companion, the session
            // monitor is reset, and authentication is marked as pending.
            if (mfaStatus.equals("SECONDARY_AUTHENTICATION_REQUIRED", ignoreCase = true)) {
                dismissProgressDialog()
                val fiSpecificConfig =
                    ServiceLocator.getConfiguration(
                        FISpecificConfiguration::class.java
                    )
                // With OTP MFA, MfaFlags picks between adding an option and choosing one.
                // Otherwise a non-empty display number list leads to confirmation, while an empty
                // or null list is tracked as MFA_NO_PHONE and leads to adding a channel.
                if (fiSpecificConfig.isOtpMfaEnabled()) {
                    if (MfaFlags.isAddOptionRequired()) {
                        startNextActivity(Intent(requireActivity(), MFAAddOptionController::class.java), false)
                    } else {
                        startNextActivity(Intent(requireActivity(), MFAOptionsController::class.java), false)
                    }
                } else {
                    val displayNumbers = mfaDataContainer.getDisplayNumberList()
                    if (displayNumbers != null && displayNumbers.isNotEmpty()) {
                        startNextActivity(Intent().setClassName(requireActivity(), "com.banking.bankinglibrary.activities.MFAConfirmIdActivity"), false)
                    } else {
                        AppStateTracker.track(IfsAppState.MFA_NO_PHONE)
                        startNextActivity(Intent().setClassName(requireActivity(), "com.banking.bankinglibrary.activities.MFAAddChannelActivity"), false)
                    }
                }
                passwordField?.setText("")
                passwordState.value = ""
                savedPassword = null
                resetDeviceState()
                ServiceStatus.setAuthenticationPending(true)
            } else if (mfaStatus.equals("ACCEPTED", ignoreCase = true) ||
                mfaStatus.equals("OK", ignoreCase = true)
            ) {
                // ACCEPTED or OK completes the login. Any other status leaves the flow where it
                // is.
                onLoginComplete()
            }
        } else {
            startLoginFlow(savedUsername, savedPassword, false)
        }
    }

    fun initFromConfig(loginConfig: FIConfiguration?) {
        // Classic setup order is switch, then views, then focus, because focusAppropriateField
        // reads the switch and username field that the first two steps prepare.
        setupRememberMe(loginConfig)
        bindViews(loginConfig as LoginPageConfiguration?)
        focusAppropriateField()
    }

    fun bindViews(loginConfig: LoginPageConfiguration?) {
        setLoginLayout(true)
        if (getIntent().hasExtra("keyRestartGroup")) {
            AccountCache.entries.clear()
        }
        userIdField = findViewById(R.id.Edt_UserId) as EditTextMasking?
        userIdField?.setHint(getString(R.string.Username))
        passwordField = findViewById(R.id.Edt_Password) as EditText?
        passwordField?.setTransformationMethod(PasswordTransformationMethod())
        saveUserIdSwitch = findViewById(R.id.login_save_userid_switch) as SwitchMaterial?
        FdicViewHelper.setupFdicBanner(mParentView, FdicPages.LOGIN)
        // The maximum password length comes from a string resource and must parse as an integer,
        // or toInt throws.
        val maxlength = getString(R.string.default_password_maxlength)
        if (passwordField != null) {
            passwordField?.setFilters(
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        maxlength.toInt()
                    )
                )
            )
        }

        if (passwordField != null) {
            // Editor actions only hide the keyboard and return false. Enter key presses are
            // handled by onPasswordKey, which starts the login.
            passwordField?.setOnEditorActionListener { view, i1, event ->
                return@setOnEditorActionListener onPasswordEditorAction(this, view, i1, event)
            }
            passwordField?.setOnKeyListener { view, i1, event -> onPasswordKey(this, view, i1, event) }
            passwordField?.setHint(R.string.Password_hint)
        }

        val loginBtn = findViewById(R.id.Btn_Login) as Button?
        loginButton = loginBtn
        loginButton?.setOnClickListener(loginClickListener)
        forgotLoginButton = findViewById(R.id.forgot_login_btn) as Button?
        passwordLayout = findViewById(R.id.Edt_Password_layout) as TextInputLayout?

        if (loginConfig != null) {
            loginButton?.setText(
                loginConfig.loginButtonLabelsMap?.getStringForLocale(
                    Utils.getCurrentLocale()
                )
            )
            passwordLayout?.setEndIconContentDescription(R.string.password_show_hide_toggle)
            passwordField?.setHint(
                loginConfig.getPasswordLabelsMap().getStringForLocale(
                    Utils.getCurrentLocale()
                )
            )
            passwordField?.setInputType(
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            )
            // The show/hide icon is enabled only when the configuration allows showing the
            // password.
            val endIconMode =
                if (loginConfig.isShowPasswordEnabled()) TextInputLayout.END_ICON_CUSTOM else TextInputLayout.END_ICON_NONE
            passwordLayout?.setEndIconMode(endIconMode)
            passwordLayout?.setEndIconDrawable(R.drawable.login_page_show_password_toggle)
            userIdField?.setHint(
                loginConfig.getUserNameLabelMap().getStringForLocale(
                    Utils.getCurrentLocale()
                )
            )
            userIdField?.setContentDescription(
                loginConfig.getUserNameLabelMap().getStringForLocale(
                    Utils.getCurrentLocale()
                )
            )
            val loginPageLinkLabel: LocalizationLabel? =
                loginConfig.getForgotLoginData().getLoginPageLinkLabel()
            // The forgot-login text is replaced only by a non-empty configured label.
            if (null != loginPageLinkLabel) {
                if (!loginPageLinkLabel.isEmpty()) {
                    forgotLoginButton?.setText(
                        loginPageLinkLabel.getStringForLocale(Utils.getCurrentLocale())
                    )
                }
            }
            passwordLayout?.setEndIconOnClickListener(
                endIconClickListener
            )
        }
        // The forgot-login button is shown and wired only when Forgot Login is enabled.
        if (Utils.isForgotLoginEnabled()) {
            forgotLoginButton?.setVisibility(View.VISIBLE)
            forgotLoginButton?.setOnClickListener(
                forgotClickListener
            )
        }
    }

    fun submitLoginForm() {
        // Does nothing once hideLoginForm has blocked the screen.
        if (!loginBlocked) {
            LoginMetrics.start()
            Timber.d("Set preferred Login mode to USERNAME_LOGIN")
            PreferenceUtils.putString(ShpConstants.preferredLoginModeKey(), "username_login")
            loginButton?.setEnabled(false)
            // Reads the unmasked username and the raw password. A null field or null text gives an
            // empty string.
            val rUserName = if (userIdField?.getUnmaskedText() != null) {
                userIdField?.getUnmaskedText().toString()
            } else {
                ""
            }

            // The username is kept encrypted in the companion, while the password is kept as
            // typed.
            savedUsername = OptionalUtils.encryptString(rUserName)
            savedPassword = if (passwordField?.getText() != null) {
                passwordField?.getText().toString()
            } else {
                ""
            }
            BiometricUtils.currentUsername = rUserName
            // A checked switch stores remember-me as true. An unchecked switch leaves the stored
            // value as it was.
            saveUserIdSwitch?.takeIf { it.isChecked }?.let {
                PreferenceUtils.putBoolean(ShpConstants.rememberMeKey(), true)
            }

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(loginButton?.getWindowToken(), 0)

            // An empty username or password re-enables the button and focuses the missing field
            // with the keyboard forced open. Only when both are present does the progress dialog
            // appear and the login continue.
            if (TextUtils.isEmpty(rUserName)) {
                loginButton?.setEnabled(true)
                imm.toggleSoftInputFromWindow(
                    userIdField?.getWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0
                )
                userIdField?.requestFocus()
            } else if (TextUtils.isEmpty(savedPassword)) {
                loginButton?.setEnabled(true)
                imm.toggleSoftInputFromWindow(
                    passwordField?.getWindowToken(),
                    InputMethodManager.SHOW_FORCED, 0
                )
                passwordField?.requestFocus()
            } else {
                showProgressDialog()
                checkDemoUserAndLogin(rUserName)
            }
        }
    }

    fun checkDemoUserAndLogin(
        rUserName: String
    ) {
        val demoConfig = ServiceLocator.getConfiguration(
            DemoConfiguration::class.java
        )
        // Demo state is reset on every attempt, so an earlier demo login does not carry over.
        Utils.setDemoUser(false)
        DemoModeManager.resetDemoMode(false)
        // With demo configured, the retail pattern is tried first and the MUI pattern only if that
        // fails; each must match the whole username. Either match sets demo mode to
        // Utils.isDemoModeAllowed(), and the second DemoModeManager flag tells which pattern
        // matched.
        if (demoConfig.isEnabled()) {
            val isRetailUser = Utils.isDemoModeAllowed()
            val retailPattern =
                Regex(pattern = demoConfig.getUserIdPattern())
            if (retailPattern.matches(rUserName)) {
                Timber.d("NOT a mui demo user")
                Utils.setDemoUser(isRetailUser)
                DemoModeManager.setDemoMode(isRetailUser, false)
            } else {
                val muiPattern =
                    Regex(pattern = demoConfig.getMuiUserIdPattern())
                if (muiPattern.matches(rUserName)) {
                    Timber.d("MUI demo USER")
                    Utils.setDemoUser(
                        isRetailUser
                    )
                    DemoModeManager.setDemoMode(isRetailUser, true)
                }
            }
        }
        DemoUserUtils.updateUser(rUserName, savedUsername)
        // With migration enabled, a username different from lastUsername first goes to
        // FirstTimeLoginMigrationActivity, and handleLoginResult continues from there. Submitting
        // the same name again skips migration, resets lastUsername and authenticates directly, so
        // a third try with that name migrates again.
        if (Utils.isMigrationEnabled() && lastUsername != OptionalUtils.decryptString(savedUsername)
        ) {
            val intent = Intent(
                getActivityContext(),
                FirstTimeLoginMigrationActivity::class.java
            )
            intent.putExtra("username", OptionalUtils.decryptString(savedUsername))
            loginInProgress = true
            lastUsername = OptionalUtils.decryptString(savedUsername)
            loginResultLauncher.launch(intent)
        } else {
            // Sets the authentication mode before CallSignHelper starts. Its completion arrives in
            // onCallSignComplete.
            SessionDataManager.getInstance().setAuthenticationMode(
                Utils.getAuthenticationMode()
            )
            lastUsername = null
            CallSignHelper.authenticate(
                CallSignHelper.getCallSignUserId(OptionalUtils.decryptString(savedUsername)),
                CallSignHelper.getCallSignTenant(), CallSignHelper.getCallSignConfig(), this
            )
        }
    }

    fun performModernLogin(
        rUsername: String,
        rPassword: String,
        isRememberMeChecked: Boolean
    ) {
        // Compose counterpart of the bookkeeping in submitLoginForm. It stores the credentials,
        // saves remember-me when checked, records the biometric username and then calls
        // checkDemoUserAndLogin.
        Timber.d("performModernLogin")
        Timber.d("Set preferred Login mode to USERNAME_LOGIN")
        PreferenceUtils.putString(ShpConstants.preferredLoginModeKey(), "username_login")
        savedUsername =
            OptionalUtils.encryptString(rUsername)
        savedPassword = rPassword
        if (isRememberMeChecked) {
            PreferenceUtils.putBoolean(ShpConstants.rememberMeKey(), true)
        }
        BiometricUtils.currentUsername = rUsername
        checkDemoUserAndLogin(rUsername)
    }

    fun startLoginFlow(username: String?, password: String?, isLegacyFI: Boolean) {
        // Records legacyFiLogin for the phase-1028 branch of onAuthenticationSuccess. If
        // LoginValidator allows a legacy login, success is reported at once. Otherwise the request
        // is validated and a client-credential login starts, carrying the decrypted username and
        // password only for a legacy FI.
        legacyFiLogin = isLegacyFI
        if (LoginValidator.isLegacyLoginAllowed(username, password)) {
            val successfulIntent = Intent()
            if (isLegacyFI) {
                successfulIntent.putExtra("username", OptionalUtils.decryptString(username))
                successfulIntent.putExtra("password", password)
            }
            onLoginSuccess(successfulIntent)
        } else {
            val intent = getIntent()
            if (!LoginValidator.isValidLoginRequest(
                    intent,
                    username,
                    password
                )
            ) {
                showAlert(
                    R.string.AlertMessage_BackendServerError,
                    R.string.AlertTitle_Sorry
                )
                return
            }
            val credentialInfo = ClientCredentialInfoObj()
            if (isLegacyFI) {
                credentialInfo.setUserName(OptionalUtils.decryptString(username))
                credentialInfo.setPassword(password)
            }
            loginWithClientCredentials(credentialInfo, true)
        }
    }

    fun focusAppropriateField() {
        // Focuses the password when a username is present and the save switch is on, else the
        // username field. On Compose both fields are null and nothing happens.
        if (!TextUtils.isEmpty(
                userIdField?.getUnmaskedText()
            ) && isRememberMeChecked()
        ) {
            passwordField?.requestFocus()
        } else {
            userIdField?.requestFocus()
        }
    }

    fun isRememberMeChecked(): Boolean {
        return saveUserIdSwitch?.isChecked == true
    }

    fun openWebView(url: String?) {
        // Ignores a null or empty URL. Otherwise opens it in ForgotPasswordActivity with an
        // offering_id request header; unlock and forgot-login links both go this way.
        if (!TextUtils.isEmpty(url)) {
            val activity = requireActivity()
            val header = HashMap<String, String>()
            header["offering_id"] = OfferingUtils.getOfferingId()
            val intent =
                Intent(activity, ForgotPasswordActivity::class.java)
            intent.putExtra("WEBVIEW_REQUEST_URL", url)
            intent.putExtra("KEY_WEBVIEW_REQUEST_HEADER", header)
            activity.startActivity(intent)
        }
    }

    fun runTrusteerRiskAssessment() {

        Timber.d("Executing Trusteer Risk Assessment")
        val tasConfiguration =
            ServiceLocator.getConfiguration(
                TasConfiguration::class.java
            )
        val tasManager = TasManager.getInstance()
        var isTasInitializationFailure = false
        var isHighRiskDetected = false
        val tasStatus = tasManager.initialize(tasConfiguration.getTasClientInfoObj(), getActivityContext())
        // Init statuses -9 and 0 both let the risk read go ahead. Any other status is only logged
        // and leaves the form enabled.
        if (tasStatus == -9 || tasStatus == 0) {
            val riskThreshold = tasConfiguration.getRiskThreshold()
            // Set to true before reading risks and back to false only after the loop finishes. A
            // TasDraException during the read therefore counts as an initialization failure.
            isTasInitializationFailure = true
            try {
                val deviceRiskList = TasManager.getInstance().getDeviceRisks()
                Timber.d("Retrieved device risk assessment")
                isHighRiskDetected = false
                for (deviceRisk in deviceRiskList) {
                    // A score strictly above the threshold flags the device: with a threshold of
                    // 500, a score of 500 passes and 501 is flagged. For malware.any the malware
                    // details are logged as well.
                    if (deviceRisk.getScore() > riskThreshold) {
                        Timber.w(deviceRisk.getName() + " exceeds configured risk threshold value of " + riskThreshold)
                        if (deviceRisk.getName() == "malware.any") {
                            Timber.w(
                                "Malware discovered on device: %s",
                                tasManager.getMalwareInfo(deviceRisk)
                            )
                        }
                        isHighRiskDetected = true
                    }
                }
                isTasInitializationFailure = false
            } catch (e: TasDraException) {
                Timber.e(e, "Tas Error")
                Timber.d(e.getMethodName() + " failed due to " + tasManager.getErrorDescription(e.getReturnCode()))
            }
        } else {
            Timber.d("TAS Init failed due to %s", tasManager.getErrorDescription(tasStatus))
        }
        // High risk takes precedence: the form is blocked and the configured message is shown. A
        // failed risk read blocks the form with the backend error alert.
        if (isHighRiskDetected) {
            hideLoginForm()
            showMessageAlert(
                tasConfiguration.getDisplayErrorMessage().getString(),
                R.string.AlertTitle_Sorry
            )
        } else if (isTasInitializationFailure) {
            hideLoginForm()
            showAlert(
                R.string.AlertMessage_BackendServerError,
                R.string.AlertTitle_Sorry
            )
        }
    }

    fun handleLoginClick() {
        // Classic-path login entry. The content view is made unclickable while submitting. The
        // current remember-me flag and username are copied into the temp keys that onRequestFailed
        // restores for the AUTH_10083 and 27069 codes.
        val contentView = getWindow().getDecorView().findViewById<View>(android.R.id.content)
        try {
            contentView?.setClickable(false)
            SessionDataManager.getInstance().setBmaCurrentUser(false)
            PreferenceUtils.putBoolean(
                "ConsumerTempSavedKey",
                PreferenceUtils.getBoolean(ShpConstants.rememberMeKey())
            )
            OptionalUtils.saveStringForKey(
                "ConsumerTempUserNameSavedKey",
                OptionalUtils.getStringForKey(ShpConstants.usernameKey())
            )
            PreferenceUtils.putBoolean("BmaCurrentUser", false)
            submitLoginForm()
            contentView?.setClickable(true)
        } catch (e: Exception) {
            Timber.d("mLoginClickListener Exception - %s", e.toString())
            contentView?.setClickable(true)
            dismissProgressDialog()
            loginButton?.setEnabled(true)
            loginInProgress = false
            clearLoginState()
        }
    }

    fun submitComposeLogin() {
        // Saves the same temp keys as handleLoginClick. It then logs in with the stored name when
        // that name was prefilled and savedUsername is non-empty, otherwise with the typed name.
        showProgressDialog()
        SessionDataManager.getInstance().setBmaCurrentUser(false)
        PreferenceUtils.putBoolean(
            "ConsumerTempSavedKey",
            PreferenceUtils.getBoolean(ShpConstants.rememberMeKey())
        )
        OptionalUtils.saveStringForKey(
            "ConsumerTempUserNameSavedKey",
            OptionalUtils.getStringForKey(ShpConstants.usernameKey())
        )
        PreferenceUtils.putBoolean("BmaCurrentUser", false)
        if (usernameSavedState.value) {
            if (!savedUsername.isNullOrEmpty()) {
                Timber.d("sUserName : " + savedUsername)
                val username = OptionalUtils.decryptString(savedUsername)
                performModernLogin(username, passwordState.value, rememberMeState.value)
                return
            }
        }
        Timber.d("userName.value : " + usernameState.value)
        performModernLogin(usernameState.value, passwordState.value, rememberMeState.value)
    }

    private fun onForgotLoginClicked(fragment: LoginFragment, view: View) {
        // Builds the forgot-login URL from the login page configuration for the RETAIL page type,
        // and from null otherwise.
        val forgotLoginUrl = Utils.getForgotLoginUrl(
            if (fragment.pageType == LoginPageType.RETAIL) {
                ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)
            } else {
                null
            }
        )
        fragment.openWebView(forgotLoginUrl)
    }

    private fun handleLoginResult(fragment: LoginFragment, result: ActivityResult) {
        // Result of FirstTimeLoginMigrationActivity. OK with data records whether that screen
        // authenticated the user and, if it did, its password for onCallSignComplete, then starts
        // CallSignHelper authentication in either case. OK without data does nothing, and CANCELED
        // re-enables the button and clears the credentials.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                fragment.informixAuthenticated = intent.getBooleanExtra(
                    "informix_user_authenticated",
                    false
                )
                if (fragment.informixAuthenticated) {
                    fragment.tempPassword = intent.getStringExtra("password")
                    SessionDataManager.getInstance().setAuthenticationMode(
                        Utils.getAuthenticationMode()
                    )
                    CallSignHelper.authenticate(
                        CallSignHelper.getCallSignUserId(OptionalUtils.decryptString(savedUsername)),
                        CallSignHelper.getCallSignTenant(), CallSignHelper.getCallSignConfig(), fragment
                    )
                } else {
                    SessionDataManager.getInstance().setAuthenticationMode(
                        Utils.getAuthenticationMode()
                    )
                    CallSignHelper.authenticate(
                        CallSignHelper.getCallSignUserId(OptionalUtils.decryptString(savedUsername)),
                        CallSignHelper.getCallSignTenant(), CallSignHelper.getCallSignConfig(), fragment
                    )
                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            fragment.loginButton?.setEnabled(true)
            loginInProgress = false
            fragment.clearLoginState()
        }
    }

    fun loginWithTempCredentials(intent: Intent) {
        // Temporary credentials from the broadcast or from onNewIntent go to the session manager,
        // into the fields, and are submitted at once. On Compose usernameSavedState is cleared so
        // submitComposeLogin uses the given name rather than a stored one.
        try {
            val usernameExtra = intent.getStringExtra("KEY_TEMP_USERNAME")
            val passwordExtra = intent.getStringExtra("KEY_LOGIN_WITH_TEMP_CREDENTIALS")
            SessionDataManager.getInstance().setTemporaryPassword(passwordExtra)
            if (Utils.isComposeLoginEnabled()) {
                usernameSavedState.value = false
                usernameState.value = usernameExtra.toString()
                passwordState.value = passwordExtra.toString()
                submitComposeLogin()
            } else {
                userIdField?.setMaskedText(usernameExtra)
                passwordField?.setText(passwordExtra)
                submitLoginForm()
            }
        } catch (e: SecurityException) {
            Timber.e(e, "Temporary credential login failed")
            dismissProgressDialog()
            showAlert(
                R.string.AlertMessage_BackendServerError,
                R.string.AlertTitle_Sorry
            )
        }
    }

    internal fun handleEnterOrTabKey(keyEvent: ComposeKeyEvent): Boolean {
        // Enter on key-down submits the Compose login. Tab is consumed for any event type, and
        // other keys return false.
        if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown) {
            Timber.d("Enter key pressed while writing password")
            submitComposeLogin()
            return true
        } else if (keyEvent.key == Key.Tab) {
            Timber.d("Tab key pressed")
            return true
        }
        return false
    }

    fun hideKeyboardOnEnter(event: KeyEvent?): Boolean {
        // Hides the keyboard on Enter using the username field's window token; the catch tries
        // once more. Always returns false, so the editor action is not consumed.
        if (event != null) {
            try {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(userIdField?.getWindowToken(), 0)
                }
            } catch (e: Exception) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(userIdField?.getWindowToken(), 0)
            }
        }
        return false
    }

    private fun onPasswordEditorAction(
        fragment: LoginFragment,
        view: TextView?,
        i1: Int,
        event: KeyEvent?
    ): Boolean {
        return fragment.hideKeyboardOnEnter(event)
    }

    private fun onPasswordKey(
        fragment: LoginFragment,
        view: View?,
        i1: Int,
        event: KeyEvent?
    ): Boolean {
        // Enter starts a classic login on key-down, and only when no attempt is in flight. Both
        // key-down and key-up of Enter are consumed, so the field receives neither.
        if (i1 == KeyEvent.KEYCODE_ENTER) {
            if (!loginInProgress && event?.action == KeyEvent.ACTION_DOWN) {
                fragment.handleLoginClick()
            }
            return true
        }
        return false
    }

    /** Keeps the username text clear of the remember-me switch drawn over it. */
    inner class PaddingAdjuster(private val targetView: View) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            // Right padding becomes the switch width plus 16 dp on large screens or 12 dp
            // otherwise. For example, a 180 px switch with 12 dp at 2x density gives 204 px. The
            // listener then removes itself, so this runs once.
            val padding = Utils.dpToPx(if (IFSActivityController.isLargeScreen()) 16 else 12)
            val field = userIdField
            if (field != null) {
                field.setPadding(
                    field.getPaddingLeft(),
                    field.getPaddingTop(), targetView.getWidth() + padding,
                    field.getPaddingBottom()
                )
            }
            targetView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this)
        }
    }

}
