/*
 * Lays the log-in form out as one scrolling column with 24 dp padding and spacing. It reads and
 * writes the fragment's MutableStates directly, so each edit, toggle or dismissal here changes
 * state that the fragment also holds. Actions go back through callbacks: the log-in button and the
 * keyboard Done action both call onLoginButtonClick, and the forgot-login link calls onLinkClicked
 * with a URL built from the configuration.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import com.banking.bankinglibrary.login.ForgotUserNameOrPasswordRow
import com.banking.bankinglibrary.login.MessageOfTheDayBanner
import com.banking.bankinglibrary.login.PasswordTextField
import com.banking.bankinglibrary.login.SwitchRow
import com.banking.bankinglibrary.login.UsernameTextField
import com.banking.bankinglibrary.model.JSON.fiConfiguration.LoginPageConfiguration
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Compose log-in form of LoginFragment: the FDIC banner, username (the saved one masked, the
 * switch-user icon while two are saved), password with its show toggle, remember-me, the
 * forgot-login link, the log-in button and the message of the day. The states are the fragment's.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoginScaffoldContent(
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    messageOfTheDayTitle: String,
    messageOfTheDay: String,
    isMoreTabItem: Boolean,
    configuration: LoginPageConfiguration?,
    titleLabel: String,
    pwdLabel: String,
    forgotLoginLabel: String,
    rememberMeShow: Boolean?,
    rememberMeLabel: String,
    loginBtnLabel: String,
    username: MutableState<String>,
    password: MutableState<String>,
    maskValue: MutableState<String>,
    canGoBack: MutableState<Boolean>,
    sheetVisible: MutableState<Boolean>,
    isSavedRetailUsername: MutableState<Boolean>,
    isUserNamePrefilled: MutableState<Boolean>,
    showErrorMsg: MutableState<Boolean>,
    rememberMeEnable: MutableState<Boolean>,
    onKeyEvent: (KeyEvent) -> Boolean,
    onLoginButtonClick: () -> Unit,
    onSwitchRetailUser: () -> Unit,
    onLinkClicked: (String?) -> Unit,
    fdicContent: @Composable () -> Unit,
) {
    // The padding comes after verticalScroll, so it scrolls with the content.
    Column(
        modifier = Modifier.verticalScroll(scrollState).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The banner needs both the state flag and a non-empty message.
        if (showErrorMsg.value && messageOfTheDay.isNotEmpty()) {
            // Dismissing it hides it for this composition and also stores a preference flag. The
            // details action opens the bottom sheet in the given scope, because show() suspends.
            MessageOfTheDayBanner(
                title = messageOfTheDayTitle,
                onDismissClick = {
                    showErrorMsg.value = false
                    PreferenceUtils.putBoolean("isInteractedWithLoginMessage", true)
                },
                onDetailsClick = { coroutineScope.launch { sheetState.show() } },
            )
        }
        // The FDIC content comes from the caller and sits above the username field.
        fdicContent()
        // trailingIcon follows sheetVisible, and the keyboard's next action calls
        // onSwitchRetailUser.
        UsernameTextField(
            modifier = Modifier.fillMaxWidth(),
            value = username.value,
            onValueChange = {
                // Typing over a saved username makes the typed text the username.
                isUserNamePrefilled.value = false
                username.value = it
            },
            label = titleLabel,
            trailingIcon = sheetVisible.value,
            onNext = onSwitchRetailUser,
        )
        // onPreviewKeyEvent lets the fragment see key events before the field handles them.
        // maskValue is compared against the text "VISIBLE": any other value counts as masked, and
        // toggling from it goes to "VISIBLE".
        PasswordTextField(
            modifier = Modifier.fillMaxWidth().onPreviewKeyEvent(onKeyEvent),
            value = password.value,
            label = pwdLabel,
            showToggle = configuration?.isShowPasswordEnabled(),
            passwordShown = maskValue.value == "VISIBLE",
            onTogglePassword = { maskValue.value = if (maskValue.value == "VISIBLE") "MASKED" else "VISIBLE" },
            onValueChange = { password.value = it },
            onDone = onLoginButtonClick,
        )
        // The switch is checked only when rememberMeShow is true, and null counts as false.
        SwitchRow(
            checked = rememberMeShow == true,
            enabled = rememberMeEnable.value,
            label = rememberMeLabel,
            onCheckedChange = { rememberMeEnable.value = it },
        )
        // The URL is worked out at click time from the current configuration and may be null.
        ForgotUserNameOrPasswordRow(forgotLoginLabel) { onLinkClicked(Utils.getForgotLoginUrl(configuration)) }
        // This is the same callback as the password field's Done action.
        Button(onClick = onLoginButtonClick, modifier = Modifier.fillMaxWidth()) { Text(loginBtnLabel) }
    }
}
