/*
 * Sets the layout, shows the configuration error if one came with the intent, and adds
 * LoginFragment once. Back presses and new intents are routed to whatever LoginFragment sits in
 * the container. Back is offered to the fragment first. Only when the fragment does not consume it
 * does the callback disable itself and re-dispatch, so the default back behaviour runs.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.network.RequestManager

/**
 * The log-in screen that the splash opens: it hosts LoginFragment (the form) and shows, when the
 * pre-login configuration could not be loaded, the error that came along
 * (KEY_ERROR_ON_UNSECURED_CONFIG). Back and new intents go to the fragment.
 */
class LoginActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        actionBarManager.setTitle(getString(R.string.Btn_Login_Label))
        // The error arrives as a Message. The KEY_ERROR string from its data bundle fills the
        // format string. Without the extra, the view's text is set to null and shows nothing.
        val error = intent.getParcelableExtra(KEY_ERROR_ON_UNSECURED_CONFIG, Message::class.java)
        requireViewById<TextView>(R.id.login_error).text =
            error?.let { getString(R.string.login_config_error, it.data.getString(RequestManager.KEY_ERROR).orEmpty()) }
        if (savedInstanceState == null) addFragment(LoginFragment(), R.id.login_fragment_container)
        onBackPressedDispatcher.addCallback(this) {
            if (loginFragment()?.handleBackPressed() != true) {
                // The callback disables itself before re-dispatching. Otherwise the dispatcher
                // would call this same callback again and never reach the default behaviour.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent() reads see the new extras.
        setIntent(intent)
        loginFragment()?.onNewIntent(intent)
    }

    fun getContentView(): View = findViewById(android.R.id.content)

    /**
     * Returns null when the container is empty or holds another fragment type, so the callers'
     * safe calls do nothing.
     */
    private fun loginFragment(): LoginFragment? =
        supportFragmentManager.findFragmentById(R.id.login_fragment_container) as? LoginFragment

    companion object {
        const val KEY_ERROR_ON_UNSECURED_CONFIG = "KEY_ERROR_ON_UNSECURED_CONFIG"
    }
}
