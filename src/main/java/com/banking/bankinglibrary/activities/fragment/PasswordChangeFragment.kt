/*
 * Lets a user change a password, or replace a temporary one, through a Compose form hosted in a
 * fragment, then submits the change and handles the server's reply. onCreateView reads the
 * password label and validator settings and renders PasswordResetScreen; its text state feeds
 * PasswordRules and PasswordMatchIndicator, which report validity back up to enable the confirm
 * button. Pressing it stores the new password in pendingPassword and calls submitChangePassword.
 * The reply arrives in onNetworkMessage, which saves pendingPassword on success, or in
 * handleNetworkError, which shows dialogs. Network messages are received only between onResume and
 * onPause.
 */
package com.banking.bankinglibrary.activities.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.ImeAction
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.ForgotPasswordActivity
import com.banking.bankinglibrary.events.DialogConfirmationEvent
import com.banking.bankinglibrary.events.ExitToLoginScreenEvent
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.CredentialConfiguration
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.model.request.beans.ChangePasswordInfoObj
import com.banking.bankinglibrary.utils.OptionalUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.utils.OfferingUtils
import app.dialogs.ConfirmationDialogFragment
import dialogs.AlertDialogFragment
import unnamed.MfaDimens
import unnamed.MuiTheme
import unnamed.appColors
import unnamed.TextFieldPrimary
import java.util.Locale
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import data.BankingDataManager
import config.ServiceLocator
import logging.AppLog
import services.CredentialStore

class PasswordChangeFragment : BaseNetworkFragment(), NetworkEventListener {
    /**
     * Set when the user submits and read when the success reply arrives, so the stored credential
     * matches the password that was sent; it stays null until the first submission.
     */
    private var pendingPassword: String? = null

    /**
     * Event code carried by the expired-temporary-password dialog's positive button;
     * onConfirmationEvent matches on it to open the unlock page.
     */
    private val confirmEventCode: Int = 1
    /**
     * Returning true marks back as consumed, so navigation goes only through handleNavigationEvent
     * and not through default back handling.
     */
    override fun onBackPressed(): Boolean {
        handleNavigationEvent(113)
        return true
    }

    @Composable
    fun PasswordResetScreen(
        isTemporary: Boolean,
        passwordValidators: List<PasswordValidator>,
        onConfirmPasswordChange: (String, String) -> Unit,
        passwordLabel: String = ""
    ) {
        // Each field's text and both validity flags are remembered state, so typing recomposes the
        // screen and re-runs the rule and match checks against the latest text.
        val scrollState = rememberScrollState()
        var currentPassword by remember { mutableStateOf("") }
        var newPassword by remember { mutableStateOf("") }
        var confirmPassword by remember { mutableStateOf("") }
        var isPasswordConditionMet by remember { mutableStateOf(false) }
        var isConfirmPasswordConditionMet by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .imePadding()
                .padding(MfaDimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = Utils.getStringForId(R.string.change_password_message_1, passwordLabel),
                modifier = Modifier.padding(bottom = MfaDimens.contentPadding),
                style = MaterialTheme.typography.h6
            )
            // The rules heading and checklist appear only when validators are configured; with
            // none, isPasswordConditionMet stays false but is ignored by the button below.
            if (passwordValidators.isNotEmpty()) {
                Text(
                    text = Utils.getStringForId(R.string.change_password_info, passwordLabel),
                    style = MaterialTheme.typography.body1
                )
                // Checks only the new password, on every recomposition, and writes the combined
                // result into isPasswordConditionMet.
                PasswordRules(passwordValidators, newPassword) { isValid ->
                    isPasswordConditionMet = isValid
                }
                Spacer(modifier = Modifier.height(MfaDimens.contentPadding))
            }
            // With a temporary password the current password comes from stored data instead, so
            // the field is hidden and currentPassword stays empty.
            if (!isTemporary) {
                TextFieldPrimary(
                    value = currentPassword,
                    label = Utils.getStringForId(
                        R.string.change_password_current,
                        passwordLabel
                    ),
                    isPassword = true,
                    onValueChange = {
                        currentPassword = it
                    })
                Spacer(modifier = Modifier.height(MfaDimens.contentPadding))
            }
            TextFieldPrimary(
                value = newPassword,
                label = passwordLabel,
                isPassword = true,
                onValueChange = {
                    newPassword = it
                })
            Spacer(modifier = Modifier.height(MfaDimens.contentPadding))
            TextFieldPrimary(
                value = confirmPassword,
                label = Utils.getStringForId(R.string.change_password_confirmation, passwordLabel),
                imeAction = ImeAction.Done,
                isPassword = true,
                onValueChange = {
                    confirmPassword = it
                })
            Spacer(modifier = Modifier.height(MfaDimens.itemSpacing))
            PasswordMatchIndicator(
                passwordLabel,
                newPassword,
                confirmPassword,
                onValidation = { isValid ->
                    isConfirmPasswordConditionMet = isValid
                })
            // The weighted spacer takes up free vertical space ahead of the button.
            Spacer(modifier = Modifier.weight(1f))
            // Passes the typed current password even when it is empty; the caller swaps in the
            // temporary password in that case.
            Button(
                onClick = {
                    onConfirmPasswordChange(currentPassword, newPassword)
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = if (passwordValidators.isEmpty()) {
                    // Without validators only the match check gates the button: "abc" typed in
                    // both fields enables it, while with a rule such as ".{8,}" the same input
                    // leaves it disabled.
                    isConfirmPasswordConditionMet
                } else {
                    (isPasswordConditionMet && isConfirmPasswordConditionMet)
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.appColors.buttonBackground)
            ) {
                Text(text = Utils.getStringForId(R.string.dialog_fragment_positive_button))
            }
        }
    }

    @Composable
    fun PasswordRules(
        validators: List<PasswordValidator>,
        password: String,
        onPasswordValidation: (Boolean) -> Unit
    ) {
        // Matcher.matches requires the whole password to fit the pattern, so a pattern like
        // "[0-9]" passes only a single digit, not any password that contains a digit.
        val results = validators.map { validator ->
            val pattern = Pattern.compile(validator.pattern).matcher(password)
            pattern.matches()
        }
        // Report whether all validations pass
        onPasswordValidation(results.all { it })

        // Rows keep validator order; results is built from the same list, so results[index]
        // belongs to the rule shown in that row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            validators.forEachIndexed { index, validator ->
                val isValid = results[index]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = if (isValid) Icons.Filled.Check else Icons.Filled.Close,
                        contentDescription = null,
                        tint = if (isValid) Color.Green else Color.Red
                    )
                    Spacer(modifier = Modifier.width(MfaDimens.itemSpacing))
                    Text(
                        text = validator.message
                    )
                }
            }
        }
    }

    @Composable
    fun PasswordMatchIndicator(
        passwordLabel: String,
        password: String,
        confirmPassword: String,
        onValidation: (Boolean) -> Unit
    ) {
        // An empty password never counts as a match, so two empty fields keep the confirm button
        // disabled.
        val isMatch = password == confirmPassword && password.isNotEmpty()
        // Called during composition, so the parent's flag is refreshed on every recomposition of
        // this indicator.
        onValidation(isMatch)

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = if (isMatch) Icons.Filled.Check else Icons.Filled.Close,
                contentDescription = null,
                tint = if (isMatch) Color.Green else Color.Red
            )
            Spacer(modifier = Modifier.width(MfaDimens.itemSpacing))
            Text(
                text = Utils.getStringForId(R.string.confirm_password_match, passwordLabel)
            )
        }
    }

    /**
     * A regex and the message shown beside its check mark; equality and hashing use both fields.
     */
    class PasswordValidator(
        val pattern: String,
        val message: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PasswordValidator) return false

            if (pattern != other.pattern) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            // Standard 31-multiplier combination of the two field hashes, consistent with equals.
            var result = pattern.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "PasswordValidator(pattern=$pattern, message=$message)"
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The label is resolved once for the current locale when the view is created; later locale
        // changes are not reflected until the view is rebuilt.
        val passwordLabelObj =
            (ServiceLocator.getConfiguration(LoginPageConfiguration::class.java)!!).getPasswordLabelsMap()
        val locale = Utils.getCurrentLocale()
        val passwordLabel = passwordLabelObj.getStringForLocale(locale)
        return ComposeView(requireContext()).apply {
            setContent {
                MuiTheme {
                    val isTemporary = isTemporaryPasswordRequired()
                    val validators = passwordValidators2
                    // The callback stores the new password before submitting so onNetworkMessage
                    // can save it after the server confirms.
                    PasswordResetScreen(isTemporary, validators, { currentPassword, newPassword ->
                        pendingPassword = newPassword
                        val bil = BankingDataManager.getInstance()
                        // Temporary-password status is re-checked at click time: when required,
                        // the stored temporary password (or empty if absent) is sent as the old
                        // password instead of the typed one.
                        val mSrKey =
                            if (isTemporaryPasswordRequired()) OptionalUtils.orEmpty(bil.getTemporaryPassword()) else currentPassword
                        submitChangePassword(ChangePasswordInfoObj(OptionalUtils.orEmpty(bil.getLoginId()), newPassword, mSrKey))
                    }, passwordLabel!!)
                }
            }
        }
    }

    /**
     * True for a first-time migration login; otherwise true only when a password configuration
     * exists and its isDisplayTemporaryPassword flag is set.
     */
    private fun isTemporaryPasswordRequired(): Boolean {
        val isFirstTimeLogin: Boolean = BankingDataManager.getInstance().isFirstTimeMigrationLogin()
        if (isFirstTimeLogin) {
            AppLog.debug("First Time Migration Login, isDisplayTemporaryPassword: false")
            return true
        } else {
            AppLog.debug("Not First Time Migration Login")
            val credentialConfigurationFIConfiguration: CredentialConfiguration? =
                ServiceLocator.getConfiguration(CredentialConfiguration::class.java)
            return if (credentialConfigurationFIConfiguration?.password == null || !credentialConfigurationFIConfiguration.password!!.isDisplayTemporaryPassword) {
                // Missing configuration or temporary password display disabled
                false
            } else credentialConfigurationFIConfiguration.password!!.isDisplayTemporaryPassword
        }
    }

    /**
     * Rebuilt from configuration on each read; each configured entry becomes one validator using
     * its pattern and label text, and a null list gives an empty result.
     */
    private val passwordValidators2: List<PasswordValidator>
        get() {
            val credentialConfigurationFIConfiguration =
                ServiceLocator.getConfiguration(CredentialConfiguration::class.java)
            val passwordValidators: MutableList<PasswordValidator> = ArrayList()
            val validatorList = credentialConfigurationFIConfiguration.password!!.passwordValidators
            if (validatorList != null) {
                for (v in validatorList) {
                    val pattern = v.pattern
                    val message = v.label!!.string
                    passwordValidators.add(PasswordValidator(pattern, message))
                }
            }
            return passwordValidators
        }

    /**
     * Only arg1 2002 is handled here; every other message goes to the base fragment's handling.
     */
    override fun onNetworkMessage(msg: Message) {
        when (msg.arg1) {
            // Password change completed
            2002 -> {
                val userOffering = ServiceLocator.get(CredentialStore::class.java)
                val userConfirmation: String? = pendingPassword
                // Skips the credential update if no submission was recorded, but still clears the
                // temporary password and reports success.
                if (userConfirmation != null) {
                    userOffering.updatePassword(
                        BankingDataManager.getInstance().getLoginId(),
                        userConfirmation
                    )
                }
                // Cleared after success so a later change does not send the replaced temporary
                // password as the old one.
                BankingDataManager.getInstance().setTemporaryPassword(null)
                onPasswordChangeSuccess()
            }

            else -> super.onNetworkMessage(msg)
        }
    }

    /**
     * Removing the listener before the base pause means messages arriving while paused do not
     * reach this fragment.
     */
    override fun onPause() {
        Utils.getNetworkEventDispatcher().removeListener(this)
        super.onPause()
    }

    /**
     * Registers before the base resume so replies to a change submitted earlier can be received
     * once the fragment is visible again.
     */
    override fun onResume() {
        val mHandler = Utils.getNetworkEventDispatcher()
        mHandler.addListener(this)
        super.onResume()
    }

    override fun handleNetworkError(msg: Message) {
        val dataManager = BankingDataManager.getInstance()
        // The error container is looked up by arg2; a missing container or error code yields an
        // empty code, which matches neither special case below.
        val customData = dataManager.getErrorContainer(msg.arg2)
        val errorCode = if (customData != null && customData.errorCode != null)
            // Uppercased with the default locale, but the comparison below ignores case anyway.
            customData.errorCode!!.uppercase(
                Locale.getDefault()
            )
        else ""
        if (errorCode.equals(
                Utils.getStringForId(R.string.temporary_password_expired_error_code),
                ignoreCase = true
            )
        ) {
            hideProgressDialog()
            // A message configured for this code wins; an empty one falls back to
            // temporaryPasswordMessage, which depends on forgot-login and contact-info settings.
            var message = getErrorMessageForCode(errorCode)
            if (TextUtils.isEmpty(message)) {
                // Show default error message
                message = temporaryPasswordMessage
            }
            val positiveButtonText: String = Utils.getStringForId(R.string.forgot_login_label)
            // Passing confirmEventCode lets the dialog's positive button lead to the
            // forgot-password page through onConfirmationEvent.
            showPasswordError(message!!, positiveButtonText, confirmEventCode)
        } else if (msg.arg2 == 1013) {
            // Backend server error
            val errorDialog = ConfirmationDialogFragment.newInstance(
                Utils.getStringForId(R.string.AlertTitle_BackendServerError),
                Utils.getStringForId(R.string.AlertMessage_BackendServerError),
                Utils.getStringForId(R.string.AlertButton_OK),
                ExitToLoginScreenEvent()
            )
            val manager = fragmentManager
            // Not cancelable, so the user must press OK, which posts ExitToLoginScreenEvent.
            errorDialog.isCancelable = false
            errorDialog.show(manager!!, PasswordChangeFragment::class.java.name)
        } else {
            if (customData != null && customData.errorCode != null && customData.errorCode == resources.getString(R.string.invalid_password_change_error)) {
                // Handled by the default error handling below
            } else if (customData != null && customData.errorCode != null && customData.errorCode == resources.getString(R.string.invalid_params_error)) {
                // Handled by the default error handling below
            }
            // Every error not matched by the two cases above ends in the base fragment's default
            // handling.
            super.handleNetworkError(msg)
        }
    }

    private fun showForgotPassword(url: String?) {
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val headers = HashMap<String, String?>()
        // The offering id is sent as a request header to the web view along with the URL.
        headers["offering_id"] = OfferingUtils.getOfferingId()
        val intent = Intent(getHostActivity(), ForgotPasswordActivity::class.java)
        intent.putExtra("WEBVIEW_REQUEST_URL", url)
        intent.putExtra("KEY_WEBVIEW_REQUEST_HEADER", headers)
        // Without a host activity the intent is built but never started.
        if (getHostActivity() != null) {
            getHostActivity()!!.startActivity(intent)
        }
    }

    private fun showPasswordError(message: String, positiveActionLabel: String, positiveActionEvent: Int) {
        // With forgot-login enabled the positive button posts the given event and a close button
        // is added; otherwise a single positive button posts nothing, so the forgot-password page
        // cannot be reached from this dialog.
        val dialog = if (Utils.isForgotLoginEnabled()) {
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(positiveActionLabel, DialogConfirmationEvent(positiveActionEvent))
                .setNegativeButton(Utils.getStringForId(R.string.close), null)
                .build()
        } else {
            AlertDialogFragment.Builder(message)
                .setTitle(Utils.getStringForId(R.string.AlertTitle_Sorry))
                .setPositiveButton(Utils.getStringForId(R.string.dialog_fragment_positive_button), null)
                .build()
        }
        // The dialog is tagged with LoginFragment's simple name rather than this class's.
        dialog.showDialog(parentFragmentManager, LoginFragment::class.java.simpleName)
    }

    @Subscribe
    fun onConfirmationEvent(event: DialogConfirmationEvent) {
        when (event.what) {
            confirmEventCode -> showForgotPassword(Utils.getUnlockUrl())

            else -> {}
        }
    }

    /**
     * Chooses among four messages by two settings: for example, forgot-login enabled without
     * contact info gives the unlock-option-only text, and both disabled gives the generic text.
     */
    val temporaryPasswordMessage: String
        get() {
            val message: String = if (Utils.isForgotLoginEnabled()) {
                if (Utils.hasFiContactInfo()) {
                    resources.getString(R.string.temporary_password_alert_message_with_unlock_and_fi_contact_info)
                } else {
                    resources.getString(R.string.temporary_password_alert_message_with_unlock_option_only)
                }
            } else {
                if (Utils.hasFiContactInfo()) {
                    resources.getString(R.string.temporary_password_alert_message_with_fi_contact_info_only)
                } else {
                    resources.getString(R.string.temporary_password_alert_message_generic)
                }
            }
            return message
        }

}
