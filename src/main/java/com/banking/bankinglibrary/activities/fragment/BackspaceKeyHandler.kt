/*
 * Acts as a Compose key callback for the username field: a Backspace press while the username is
 * shown as saved clears the field and the stored username at once.
 */
package com.banking.bankinglibrary.activities.fragment

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import logging.AppLog

class BackspaceKeyHandler(private val fragment: LoginFragment) : (KeyEvent) -> Boolean {

    private fun handleBackspace(event: KeyEvent): Boolean {
        var consumed = false
        if (event.key == Key.Backspace) {
            logger.log("Backspace Tapped UsernameTextField")

            // Resetting usernameSavedState stops later presses from clearing again, yet Backspace
            // is reported as consumed either way.
            if (fragment.usernameSavedState.value) {
                logger.log("UsernameTextField username is masked")

                fragment.usernameState.value = ""
                LoginFragment.savedUsername = ""
                fragment.usernameSavedState.value = false
            }
            consumed = true
        }
        return consumed
    }

    override fun invoke(event: KeyEvent): Boolean = handleBackspace(event)

    private val logger = AppLog.logger

}
