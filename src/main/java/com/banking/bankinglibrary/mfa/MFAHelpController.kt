/*
 * Hosts a Compose help screen for users who cannot use the listed verification options. The screen
 * shows a support phone number and a Continue button. onCreate inflates the view-binding layout,
 * sets the title and mounts HelpScreen inside MuiTheme on the layout's compose_view. HelpScreen
 * reads the configured support number from the service locator and formats it into the support
 * text. Continue opens MFAVerifyOTPController, and back closes the screen. On session timeout,
 * session, data-manager and error-header state are cleared before the base handler runs.
 */
package com.banking.bankinglibrary.mfa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.utils.Utils
import ui.common.ApiErrorParser
import databinding.MfaEditOptionsBinding
import session.SessionHandler
import config.ServiceLocator
import unnamed.MuiTheme
import unnamed.getMaterialExtendedColors
import unnamed.MfaDimens
import unnamed.*
import data.BankingDataManager
import java.util.Locale

class MFAHelpController : IFSActivityController() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MfaEditOptionsBinding

    //  Handle activity timeout
    override fun onSessionTimeout(time_out_type: Int) {
        // Local session, cached data and API error headers are all cleared before delegating, so
        // the base timeout handling never sees stale state.
        SessionHandler.reset()
        BankingDataManager.getInstance().clearSession()
        ApiErrorParser.headers = null
        sessionTimedOut = true
        super.handleSessionTimeout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MfaEditOptionsBinding.inflate(layoutInflater)
        setContentLayout(binding.getRoot(), false)
        actionBarManager.setTitle(Utils.getString(R.string.mfa_help_screen_title))
        // The ComposeView is looked up only after setContentLayout has attached the inflated
        // layout containing it.
        findViewById<ComposeView>(R.id.compose_view).setContent {
            MuiTheme {
                HelpScreen()
            }
        }
    }

    @Composable
    fun HelpScreen() {
        val context = applicationContext
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(MfaDimens.spacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "What if I can\u2019t access these options?",
                modifier = Modifier.padding(bottom = MfaDimens.spacing),
                style = MaterialTheme.typography.h6
            )

            val serviceLocator = ServiceLocator.resolve(FISpecificConfiguration::class.java)

            // May be null or empty when no support number is configured.
            var customerCareRaw: String? = serviceLocator.phone.phoneNumber
            // Falls back to a generic label when no support number is configured
            val customerCare: String? = if (!TextUtils.isEmpty(customerCareRaw)) PhoneNumberUtils.formatNumber(customerCareRaw, Locale.getDefault().country) ?: customerCareRaw else "Customer Support."
            val supportText = String.format(getString(R.string.mfa_support_text), customerCare)
            // The assertion cannot throw: every branch above yields the formatted number, the raw
            // non-empty number or the fallback label.
            ClickableBodyText(supportText, customerCare!!, true, customerCare, null, null, applicationContext)
            // The weighted spacer takes the remaining height of the full-size column, pushing the
            // Continue button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = {
                    openVerifyOtp(context, this@MFAHelpController)
                },
                modifier = Modifier.fillMaxWidth().padding(top = MfaDimens.spacing),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.getMaterialExtendedColors().buttonBackground),
                shape = MaterialTheme.shapes.small,
                content = {
                    Text(
                        text = "Continue",
                        color = MaterialTheme.getMaterialExtendedColors().buttonContent,
                    )
                }
            )
        }
    }

    companion object {
        /**
         * Lives in the companion, so the activity is passed in explicitly instead of using this.
         */
        private fun openVerifyOtp(context: Context, controller: MFAHelpController) {
            val intent = Intent(context, MFAVerifyOTPController::class.java)
            // An empty string is sent rather than omitting the extra, so the receiver reads ""
            // instead of null.
            intent.putExtra("mfaContactActionId", "")
            controller.startActivity(intent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes this screen directly and returns false; every other key goes to the base
        // controller.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
