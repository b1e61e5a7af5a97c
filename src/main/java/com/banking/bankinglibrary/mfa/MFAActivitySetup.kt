package com.banking.bankinglibrary.mfa

import androidx.lifecycle.ViewModelProvider

/** Gives the options screen its state manager (kept across re-creation) and its request sender. */
object MFAActivitySetup {
    @JvmStatic
    fun configure(controller: MFAOptionsController) {
        val stateManager = ViewModelProvider(controller, MfaViewModelFactory()).get(InitiateOTPStateManager::class.java)
        controller.setInitiateOTPStateManager(stateManager)
    }
}
