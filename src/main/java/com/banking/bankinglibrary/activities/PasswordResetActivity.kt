/*
 * Shows PasswordChangeFragment in a container titled with the change-password string. Back is
 * offered to the fragment first. If the fragment does not return true, or there is no fragment,
 * the activity finishes directly instead of running the default back behaviour.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.PasswordChangeFragment
import com.banking.bankinglibrary.controller.IFSActivityController

/** The password change that the bank asks for at log-in (MFA verify opens it by name). */
class PasswordResetActivity : IFSActivityController() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(FrameLayout(this).apply { id = R.id.password_reset_container }, false)
        actionBarManager.setTitleStr(getString(R.string.change_password_text))
        if (savedInstanceState == null) addFragment(PasswordChangeFragment(), R.id.password_reset_container)
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.findFragmentById(R.id.password_reset_container) as? PasswordChangeFragment
            // Only an explicit true from the fragment keeps the screen open, so a missing fragment
            // also closes it.
            if (fragment?.onBackPressed() != true) finish()
        }
    }
}
