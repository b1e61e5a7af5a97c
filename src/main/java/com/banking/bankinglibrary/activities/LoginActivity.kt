package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.os.Message
import android.widget.TextView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.network.RequestManager

/**
 * The log-in screen that the splash opens. It shows the log-in title and, when the pre-login
 * configuration could not be loaded, the error that came along (KEY_ERROR_ON_UNSECURED_CONFIG).
 */
class LoginActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        actionBarManager.setTitle(getString(R.string.Btn_Login_Label))
        val error = intent.getParcelableExtra(KEY_ERROR_ON_UNSECURED_CONFIG, Message::class.java)
        requireViewById<TextView>(R.id.login_error).text =
            error?.let { getString(R.string.login_config_error, it.data.getString(RequestManager.KEY_ERROR).orEmpty()) }
    }

    companion object {
        const val KEY_ERROR_ON_UNSECURED_CONFIG = "KEY_ERROR_ON_UNSECURED_CONFIG"
    }
}
