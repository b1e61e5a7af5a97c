package com.banking.bankinglibrary.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import data.BankingDataManager

/**
 * A bank page signed on from the app could not load: says so under the page's title
 * (KEY_SSO_WEBVIEW_TITLE); OK closes this screen, and with KEY_SSO_LOGOUT_VISIBILITY "Log Out" ends
 * the session and returns to log-in.
 */
class SSOErrorActivity : IFSActivityController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("KEY_SSO_WEBVIEW_TITLE")
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        content.addView(TextView(this).apply { setText(R.string.AlertMessage_SSOError) })
        content.addView(Button(this).apply { setText(R.string.AlertButton_OK); setOnClickListener { finish() } })
        if (intent.getBooleanExtra("KEY_SSO_LOGOUT_VISIBILITY", false)) {
            content.addView(Button(this).apply {
                setText(R.string.sso_error_logout)
                setOnClickListener {
                    BankingDataManager.getInstance().clearSession()
                    startActivity(Intent(this@SSOErrorActivity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
            })
        }
        setContentLayout(content, false)
    }
}
