/*
 * Shows a Compose form inside a fragment for linking a personal profile or re-authenticating an
 * already linked one, and submits the entered username and password for login. The username,
 * password and lock flag are Compose state fields on the fragment, so the composable, the key
 * handler and the lifecycle callbacks all read and write the same values. On resume the fragment
 * registers with the network event dispatcher and fills in the username for the current mode, and
 * once its view exists it sets the Compose content. Submitting encrypts the username and calls the
 * inherited token login. In login phase 1025, the success callback re-checks the credentials and
 * routes by MFA status, while handleMessage turns error messages into alerts.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.login.PasswordTextField
import com.banking.bankinglibrary.login.UsernameTextField
import com.banking.bankinglibrary.mfa.MFAOptionsController
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.utils.LoginValidator
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.Utils
import config.UserConfigurationStore
import com.di.mobilesdk.exceptions.SecurityException
import data.BankingDataManager
import databinding.LinkPersonalProfileLayoutBinding
import logging.AppLog
import unnamed.AppColorScheme
import unnamed.MfaDimens
import unnamed.MfaTheme
import unnamed.brandAccentColor

class LinkPersonalProfileFragment : ServiceStatus() {
    /**
     * Kept as fragment fields rather than remembered inside the composable, so callbacks outside
     * Compose (populateUsername, the login call) can read and reset them, and any change
     * recomposes the fields and the button.
     */
    private var username: MutableState<String> = mutableStateOf("")
    /**
     * Cleared after the MFA options screen is launched, so the field starts empty if this screen
     * is shown again.
     */
    private var password: MutableState<String> = mutableStateOf("")

    /**
     * Prepare OOB UI
     */
    @Throws(SecurityException::class)
    private fun handleSecondaryAuthentication() {
        AppLog.d("initOOB is called!!")
        // The container is looked up by the MFA container's class name and cast straight to
        // MFADataContainer.
        val responseContainer =
            BankingDataManager.getInstance().getDataContainer(MFADataContainer::class.java.name) as MFADataContainer
        // Nothing happens unless the MFA type is SECONDARY_AUTHENTICATION, compared without regard
        // to case.
        if (responseContainer.mfaType
                .equals("SECONDARY_AUTHENTICATION", ignoreCase = true)
        ) {
            val mfaStatus = responseContainer.mfaStatus
            // A status that requires secondary authentication sends the user on to the MFA options
            // activity. ACCEPTED or OK ends the flow instead, and any other status does nothing.
            if (mfaStatus.equals("SECONDARY_AUTHENTICATION_REQUIRED", ignoreCase = true)) {
                AppLog.d("MFAStatus is MFA_STATUS_SECONDARY_AUTHENTICATION_REQUIRED")
                val intent = Intent(getActivityContext(), MFAOptionsController::class.java)
                startNextActivity(intent, false)
                password.value = ""
            } else if (mfaStatus.equals("ACCEPTED", ignoreCase = true)
                || mfaStatus.equals("OK", ignoreCase = true)
            ) {
                AppLog.e("OTP is Mandatory but MFAStatus is MFA_STATUS_ACCEPTED || MFA_STATUS_OK so cant proceed further.")
                // Reaching ACCEPTED or OK while secondary authentication is expected is treated as
                // a dead end, so the flow is aborted for the hosting activity.
                cryptoTradeRouter.abortFlow(requireActivity())
            }
        }
    }

    /**
     * Called after a request completes; checks the entered credentials before continuing
     * with secondary authentication.
     */
    override fun onAuthenticationSuccess() {
        AppLog.d("onPostRequest is called!!")
        // Only phase 1025 is acted on; every other phase falls into the empty else branch and is
        // ignored.
        val requestCode = BankingDataManager.getInstance().getLoginPhase()
        when (requestCode) {

            1025 -> {
                try {
                    // The username is encrypted in the same way as in performProfileLinkingLogin,
                    // so the check runs against the value that was sent.
                    val uName = OptionalUtils.encryptString(username.value)
                    val intent = getIntent()
                    // The activity intent, the encrypted username and the raw password are
                    // validated together. A failed check shows the generic backend error and skips
                    // secondary authentication.
                    if (!LoginValidator.isValidLoginRequest(intent, uName, password.value)) {
                        showAlert(R.string.AlertMessage_BackendServerError, R.string.AlertTitle_Sorry)
                        return
                    }
                    handleSecondaryAuthentication()
                } catch (exception: SecurityException) {
                    // A SecurityException thrown by the encryption or by
                    // handleSecondaryAuthentication is only logged, so the screen stays where it
                    // is with no alert.
                    AppLog.e("SecurityException", exception)
                }
            }

            else -> {}
        }
    }

    /**
     * Handler error codes
     *
     * @param msg contains message data
     */
    override fun handleMessage(msg: Message) {
        try {
            var errorDataContainer: ErrorDataContainer?
            if (BankingDataManager.getInstance().getLoginPhase() == 1025 && msg.arg1 == 2008) {
                if ((BankingDataManager.getInstance().getErrorContainer(msg.arg2)
                        .also { errorDataContainer = it as ErrorDataContainer? }) != null && errorDataContainer?.errorCode != null
                ) {
                    // Taking the subsequence from 0 to the full length copies the whole code, and
                    // the trim drops leading and trailing characters at or below a space. For
                    // example, "  ABC\n" becomes "ABC".
                    val str =
                        errorDataContainer?.errorCode?.subSequence(0, errorDataContainer?.errorCode!!.length)
                            .toString().trim { it <= ' ' }
                    AppLog.d("errorCode : $str")
                    var popUpMessage = Utils.getErrorMessage(str)!!
                    // A specific message is shown and handling stops. If the mapping returns the
                    // generic backend error text, the code falls through to super.handleMessage.
                    if (!popUpMessage.equals(
                            Utils.getStringForId(R.string.AlertMessage_BackendServerError),
                            ignoreCase = true
                        )
                    ) {
                        showMessageAlert(popUpMessage, R.string.AlertTitle_Sorry)
                        return
                    }
                }
            } else if (msg.arg1 == 2016) {
                showAlert(R.string.AlertMessage_ServiceUnavailable, R.string.AlertTitle_Sorry)
                return
            }
            // Reached for every message that was not answered by an alert above, including a
            // missing container or a null error code.
            super.handleMessage(msg)
        } catch (securityException: SecurityException) {
            AppLog.d("SecurityException", securityException)
        }
    }

    /**
     * Set in onCreateView. setupPersonalProfileComposeLinking reads it, so it must not run before
     * the view is inflated, or the lateinit access throws.
     */
    lateinit var linkPersonalProfileLayoutBinding: LinkPersonalProfileLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        linkPersonalProfileLayoutBinding = LinkPersonalProfileLayoutBinding.inflate(layoutInflater, container, false)
        val layout = linkPersonalProfileLayoutBinding.root
        return layout
    }

    override fun onPause() {
        // The listener is removed here and added again in onResume, so the fragment receives
        // network events only while it is resumed.
        val provider = Utils.getNetworkEventDispatcher()
        provider.removeListener(this)
        super.onPause()
    }

    override fun onResume() {
        val provider = Utils.getNetworkEventDispatcher()
        provider.addListener(this)
        super.onResume()
        // Runs on every resume, so the username and its lock state follow the current linking mode
        // each time the screen returns to the front.
        populateUsername()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so the binding is already set when the Compose
        // content is attached.
        setupPersonalProfileComposeLinking()
    }

    /**
     * Lays out the title, description, the username and password fields and the submit button.
     * Texts come from the getters below, which read the current linking mode from
     * BankingDataManager.
     */
    @Composable
    fun SetUpProfileLinkingComposeDetails() {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = MfaDimens.horizontalPadding,
                        vertical = MfaDimens.verticalPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = getTitleText(),
                    modifier = Modifier
                        .padding(MfaDimens.horizontalPadding),
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.h5
                )

                Text(
                    text = getDescription(),
                    modifier = Modifier
                        .padding(MfaDimens.horizontalPadding),
                    color = AppColorScheme.secondaryText(),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body2
                )

                Spacer(modifier = Modifier.height(MfaDimens.spacing))

                UsernameTextField(
                    modifier = Modifier.padding(
                        start = MfaDimens.verticalPadding,
                        end = MfaDimens.verticalPadding,
                        bottom = MfaDimens.verticalPadding
                    ),
                    value = username.value,
                    onValueChange = {
                        username.value = it
                    },
                    label = stringResource(R.string.linked_personal_profile),
                    trailingIcon = false,
                    enabled = isUsernameLocked.value,

                )

                PasswordTextField(
                    modifier = Modifier
                        .padding(
                            start = MfaDimens.verticalPadding,
                            end = MfaDimens.verticalPadding,
                            bottom = MfaDimens.verticalPadding
                        )
                        .onPreviewKeyEvent(::handleKeyEvent),
                    value = password.value,
                    onValueChange = {
                        if (it.length <= Utils.getStringForId(R.string.default_password_maxlength).toInt()) {
                            password.value = it
                        }
                    },
                    label = "Password",
                    onDone = {
                        performProfileLinkingLogin()
                    }
                )

                // The weight takes up the remaining height of the Column, which pushes the button
                // to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                Button(
                    onClick = {
                        performProfileLinkingLogin()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(top = MfaDimens.horizontalPadding),
                    colors = ButtonDefaults.buttonColors(backgroundColor = brandAccentColor),
                    shape = MaterialTheme.shapes.small,
                    enabled = username.value.isNotEmpty() && password.value.isNotEmpty()
                ) {
                    Text(
                        text = getButtonTitle(),
                        color = MaterialTheme.colors.surface
                    )
                }
            }
        }
    }

    /**
     * Compose state, so changing it re-enables or disables the username field without any other
     * refresh.
     */
    var isUsernameLocked: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Returns string with respect to cases as below
     * Linking Retail Profile
     * Authenticating a already linked profile
     * NOT Linking Retail Profile
     */
    fun getButtonTitle(): String {
        // The linking flag is checked first, so when both flags are true the link title wins.
        // Linking and the fallback return the same string, and only the authentication case
        // differs.
        val isLinkingRetailProfile = BankingDataManager.getInstance().isLinkingRetailProfile
        val shouldAuthenticatingLinkedProfile = BankingDataManager.getInstance().isProfileAuthenticationRequired
        val title =
            if (isLinkingRetailProfile) {
                resources.getString(R.string.link_personal_profile_button_title)
            } else if (shouldAuthenticatingLinkedProfile) {
                resources.getString(R.string.authenticate_linked_profile_button_title)
            } else {
                resources.getString(R.string.link_personal_profile_button_title)
            }
        return title
    }

    /**
     * Picks one of three description strings. The unified-account-summary setting matters only
     * while linking. For example, linking with that setting off gives link_personal_profile_desc,
     * and neither flag set gives the same string.
     */
    fun getDescription(): String {
        val userProfileConfig =
            UserConfigurationStore.get(UserProfileConfiguration::class.java)
        val isLinkingRetailProfile = BankingDataManager.getInstance().isLinkingRetailProfile
        val shouldAuthenticatingLinkedProfile = BankingDataManager.getInstance().isProfileAuthenticationRequired
        val isUnifiedAccountSummaryEnabled = userProfileConfig.isUnifiedAccountSummaryEnabled
        val description =
            if (isLinkingRetailProfile && isUnifiedAccountSummaryEnabled)
                resources.getString(R.string.link_personal_profile_desc_with_unified_account_summary_enabled)
            else if (isLinkingRetailProfile)
                resources.getString(R.string.link_personal_profile_desc)
            else if (shouldAuthenticatingLinkedProfile)
                resources.getString(R.string.authenticate_linked_profile_desc)
            else
                resources.getString(R.string.link_personal_profile_desc)

        return description
    }

    /**
     * Returns string with respect to cases as below
     * Linking Retail Profile
     * Authenticating a already linked profile
     * NOT Linking Retail Profile
     */
    fun getTitleText(): String {
        val isLinkingRetailProfile = BankingDataManager.getInstance().isLinkingRetailProfile
        val shouldAuthenticatingLinkedProfile = BankingDataManager.getInstance().isProfileAuthenticationRequired
        val title =
            if (isLinkingRetailProfile) {
                AppLog.d("getProfileLinkingTitleText is called when linking Retail Profile.")
                resources.getString(R.string.link_personal_profile_title)
            } else if (shouldAuthenticatingLinkedProfile) {
                AppLog.d("getProfileLinkingTitleText is called when profile is linked but authenticating Profile is Required.")
                resources.getString(R.string.authenticate_linked_profile_title)
            } else {
                AppLog.d("getProfileLinkingTitleText is called when profile is not linked.")
                resources.getString(R.string.link_personal_profile_title)
            }
        return title
    }

    /**
     * Returning true consumes the event. An Enter key-up and every other key return false and go
     * on to the text field.
     */
    fun handleKeyEvent(keyEvent: KeyEvent): Boolean {
        return when {
            // Matching only KeyDown keeps a single Enter press from submitting twice, once on
            // press and once on release.
            keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown -> {
                AppLog.d("Enter key pressed while writing password")
                performProfileLinkingLogin()
                true
            }
            // Tab is consumed on both press and release, so it neither moves focus nor enters
            // text.
            keyEvent.key == Key.Tab -> {
                AppLog.d("Tab key pressed")
                true
            }
            else -> false // Original event not handled bycomposePasswordTextField
        }
    }

    fun performProfileLinkingLogin() {
        AppLog.d("Perform profile linking login.")
        // Uses the non-short-circuit or, which here still simply requires both fields to be
        // non-empty.
        if (username.value.isEmpty() or password.value.isEmpty()) {
            AppLog.d("performProfileLinkingLogin failed because either username or password is empty.")
            return
        }

        AppLog.d("userName.value : ${username.value}")
        try {
            val uName = OptionalUtils.encryptString(username.value)
            // The first two token fields are null, and the token carries only the encrypted
            // username and the raw password.
            loginWithAuthToken(
                LoginValidator.buildAuthTokenInfo(
                    null, null, uName,
                    password.value
                )
            )
        } catch (e: Exception) {
            AppLog.d("AuthTokenInfoObj retrieval failed with exception. ${e.message}")
            // Any failure while building the token or logging in is logged and rethrown unchecked,
            // so it is not swallowed as the SecurityExceptions above are.
            throw RuntimeException(e)
        }
    }

    /**
     * Sets the username field and its lock flag according to the linking mode, checking the same
     * flags in the same order as the title and button getters.
     */
    fun populateUsername() {
        val isLinkingRetailProfile = BankingDataManager.getInstance().isLinkingRetailProfile
        val shouldAuthenticatingLinkedProfile = BankingDataManager.getInstance().isProfileAuthenticationRequired
        if (isLinkingRetailProfile) {
            AppLog.d("populateUsername is called when linking Retail Profile.")
            username.value = ""
            isUsernameLocked.value = false
        } else if (shouldAuthenticatingLinkedProfile) {
            AppLog.d("populateUsername is called when profile is linked but authenticating Profile is Required.")
            val usernameFromLinkedProfile = BankingDataManager.getInstance().getLinkedProfileUsername()
            // The stored linked-profile username is decrypted before display, and a null result
            // leaves the field empty.
            val newUserNameText = OptionalUtils.decryptString(usernameFromLinkedProfile)
            username.value = newUserNameText ?: ""
            isUsernameLocked.value = true
        } else {
            AppLog.d("populateUsername is called when profile is not linked.")
            username.value = ""
            isUsernameLocked.value = false
        }
    }

    fun setupPersonalProfileComposeLinking() {
        // Replaces any previous content of the ComposeView and wraps the form in MfaTheme, so the
        // theme colours and typography apply to it.
        linkPersonalProfileLayoutBinding.linkPersonalProfileComposeView.setContent {
            MfaTheme {
                SetUpProfileLinkingComposeDetails()
            }
        }
    }
}
