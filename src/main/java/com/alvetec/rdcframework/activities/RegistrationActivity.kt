/*
 * Builds its screen in code, with the terms text above an accept button, and uses no layout file.
 */
package com.alvetec.rdcframework.activities

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService
import com.alvetec.rdcframework.utility.EventManager

/**
 * Registration for mobile deposit: shows the terms; accepting them tells the host (viewTermsAccept)
 * and asks the server again for the selected account's registration.
 */
class RegistrationActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accept = Button(this).apply { setText(R.string.rdc_registration_accept) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@RegistrationActivity).apply { setText(R.string.rdc_registration_terms) })
            addView(accept)
        })
        // Logs the acceptance first. It queries the server only when an account is selected, so
        // with no selection the screen just closes.
        accept.setOnClickListener {
            EventManager.log(EventManager.RDCUserEvents.viewTermsAccept)
            DepositModel.getInstance().selectedAccount.value?.let {
                RemoteDepositService.getInstance().queryRegistration(it, null)
            }
            // The screen closes on the same click, whether or not a query was started, and it does
            // not wait for or show the server's answer.
            finish()
        }
    }
}
