/*
 * Shows a screen where the user picks a saved phone number or email to edit for multi-factor
 * sign-in. onCreate inflates the layout, sets the title and puts Compose content into
 * compose_view, which lists the options from MfaFlags.editContactOptions() inside MuiTheme. Each
 * row's action goes to onEditActionSelected, which opens MFAConfirmAddOrEditOptionController only
 * for Edit actions. The back key finishes the screen, and a session timeout clears stored session
 * state before the superclass handles it.
 */
package com.banking.bankinglibrary.mfa

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.banking.bankinglibrary.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.MfaEditOptionsBinding
import session.SessionHandler
import ui.common.ApiErrorParser
import data.BankingDataManager
import unnamed.MuiTheme
import unnamed.getMaterialExtendedColors
import unnamed.ContactAction
import unnamed.ContactActionType
import unnamed.MFAContactOption
import unnamed.MfaDimens
import unnamed.*

@AndroidEntryPoint
class MFAEditOptionsController: Hilt_MFAEditOptionsController() {
    // Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
    lateinit var mfaEditAddOptionsControllerBinding: MfaEditOptionsBinding
    private fun onEditActionSelected(option: MFAContactOption, action: ContactAction) {
        // Actions of any other type fall through, so for them the row callback does nothing.
        if (action.type == ContactActionType.Edit) {
            // navigate to confirm add or edit controller AND pass along the contact info
            val intent = Intent(applicationContext, MFAConfirmAddOrEditOptionController::class.java)
            // The started activity receives the option's info and the flow type under these two
            // string keys, so renaming a key changes what it gets.
            intent.putExtra("mfaContactActionInfo", option.info)
            intent.putExtra("mfaFlowType", "EDIT")
            startActivity(intent)
        }
    }

    @Composable
    fun editOptionsScreen(mfaEditContactOptions: List<MFAContactOption>) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Background comes before padding in the chain, so the padded margin is also white;
            // vertical scrolling keeps a long list reachable.
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .padding(MfaDimens.standardSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(MfaDimens.standardSpacing))
                BodyText("Select a phone number or email to edit:")
                Spacer(modifier = Modifier.height(MfaDimens.standardSpacing))
                // Each option gets one row and one trailing spacer; an empty list shows only the
                // prompt.
                mfaEditContactOptions.forEach { mfaContactOption ->
                    MFAContactOptionRow(mfaContactOption) { action ->
                        onEditActionSelected(mfaContactOption, action)
                    }
                    Spacer(modifier = Modifier.height(MfaDimens.standardSpacing))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mfaEditAddOptionsControllerBinding = MfaEditOptionsBinding.inflate(layoutInflater)
        setContentLayout(mfaEditAddOptionsControllerBinding.root, false)
        actionBarManager.setTitle("Edit security information")

        val container = findViewById<ComposeView>(R.id.compose_view)
        container.setContent {
            MuiTheme {
                editOptionsScreen(MfaFlags.editContactOptions())
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val eventKeyCode: Int = event.keyCode
        // The key code is read from the event, not the keyCode parameter; back finishes without
        // calling super and returns false, reporting the event as not consumed.
        if (eventKeyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSessionTimeout(timeoutType: Int) {
        // The session handler, the cached banking data and the API error headers are cleared, and
        // sessionTimedOut is set, before handleSessionTimeout runs.
        SessionHandler.reset()
        BankingDataManager.getInstance().clearSession()
        ApiErrorParser.headers = null
        sessionTimedOut = true
        super.handleSessionTimeout()
    }
}
