package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.MobileCashWelcomeFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/** The mobile cash screens: starts at the welcome screen; its fragments replace one another in one container. */
class MobileCashActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.mobile_cash_container }, false)
        actionBarManager.setTitleStr(getString(R.string.mobile_cash_title))
        if (savedInstanceState == null) addFragment(MobileCashWelcomeFragment(), R.id.mobile_cash_container)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** An alert with [messageRes], and the cause's text below it when it has one. */
    fun showError(error: Throwable, messageRes: Int) {
        val message = listOfNotNull(getString(messageRes), error.message).joinToString("\n\n")
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.AlertButton_OK, null).show()
    }
}
