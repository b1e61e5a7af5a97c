/*
 * Hosts the screen for adding a multi-factor contact method. onCreate installs a view-binding
 * layout, sets the title and fills its ComposeView with AddOptionContent, which calls back into
 * AddOptionScreen here and, on submit, starts the next activity from this one. AddOptionScreen
 * keeps the selected option and the exit dialog's visibility in remembered state. It hands the
 * selected text to the submit callback only when the button is clicked. A session timeout clears
 * the session handler, the data manager and the error-parser headers before the base timeout
 * handling runs.
 */
package com.banking.bankinglibrary.mfa

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import databinding.MfaEditOptionsBinding
import data.BankingDataManager
import ui.common.ApiErrorParser
import session.SessionHandler
import unnamed.MuiTheme
import unnamed.getMaterialExtendedColors
import unnamed.ContactType
import unnamed.MfaDimens
import unnamed.*

@AndroidEntryPoint
class MFAAddOptionController : Hilt_MFAAddOptionController() {

    // Assigned in onCreate; reading it before that throws because it is lateinit.
    lateinit var mfaEditAddOptionsControllerBinding: MfaEditOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mfaEditAddOptionsControllerBinding = MfaEditOptionsBinding.inflate(layoutInflater)
        // The binding root must be installed as content before the findViewById below, which looks
        // up compose_view from that content.
        setContentLayout(mfaEditAddOptionsControllerBinding.root, false)
        actionBarManager.setTitle(Utils.getString(R.string.mfa_options_verify_screen_title))

        val composeView = findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            MuiTheme {
                // Passes this activity as the controller, so AddOptionContent can call
                // AddOptionScreen, applicationContext and startActivity on it.
                AddOptionContent(this).composeContent()
            }
        }
    }

    override fun onSessionTimeout(timeoutType: Int) {
        // Local session state and cached error headers are cleared and the flag is set before the
        // base handler runs, so that handler sees an already reset session.
        SessionHandler.reset()
        BankingDataManager.getInstance().clearSession()
        ApiErrorParser.headers = null
        sessionTimedOut = true
        super.handleSessionTimeout()
    }

    @Composable
    fun AddOptionScreen(onSubmit: (String) -> Unit) {
        // Holds the option's display text rather than the enum, starting at PHONE, so submitting
        // without touching the radio group still sends a value.
        val selectedOption = remember {
            mutableStateOf(
                ContactType.PHONE.info
            )
        }

        val showDialog = remember { mutableStateOf(false) }

        // Back never leaves directly: it toggles the exit dialog, so a second press while the
        // dialog shows just hides it.
        BackHandler {
            showDialog.value = !showDialog.value
        }

        if (showDialog.value) {
            // Confirm finishes the activity and abandons the flow; the secondary button only hides
            // the dialog and keeps the selection.
            ErrorDialog(
                title = Utils.getString(R.string.mfa_exit_dialog_title),
                message = Utils.getString(R.string.mfa_exit_dialog_message),
                positiveButtonText = Utils.getString(R.string.mfa_exit_dialog_positive_button),
                onConfirm = { finish() },
                secondaryButtonText = Utils.getString(R.string.AlertButton_Cancel),
                onSecondaryClick = { showDialog.value = false },
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .padding(MfaDimens.defaultPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(MfaDimens.defaultPadding))

            BodyText("For your security, we will contact you when there is a login to your account from a device we don't recognize.")

            Spacer(modifier = Modifier.height(MfaDimens.defaultPadding))

            BodyText("Select a contact method:")

            Spacer(modifier = Modifier.height(MfaDimens.defaultPadding))

            // Each option's info string is what gets stored, and that string is what onSubmit
            // later receives and fromInfo must map back.
            TwoOptionRadioButtonGroup(
                option1 = ContactType.PHONE.info,
                option2 = ContactType.EMAIL.info,
                selectedOption = selectedOption,
                onSelectionChange = { updatedOption -> selectedOption.value = updatedOption })

            // Space items
            Spacer(modifier = Modifier.weight(1f))

            Button(
                onClick = { onSubmit(selectedOption.value) },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.getMaterialExtendedColors().buttonBackground
                ),
                content = {
                    Text(
                        text = Utils.getString(R.string.mfa_options_verify_button_text),
                        color = MaterialTheme.getMaterialExtendedColors().buttonContent
                    )
                }
            )
        }
    }
}
