package com.banking.bankinglibrary.activities.fragment

import androidx.compose.ui.input.key.KeyEvent

class KeyEventHandler(private val fragment: LoginFragment) : (KeyEvent) -> Boolean {

    /**
     * Unwraps the Compose event into the platform KeyEvent; handleKey hands it to the fragment's
     * Enter/Tab handling of the password field.
     */
    override fun invoke(event: KeyEvent): Boolean = handleKey(event.nativeKeyEvent)
    fun handleKey(keyEvent: android.view.KeyEvent) = fragment.handleEnterOrTabKey(KeyEvent(keyEvent))
}
