/*
 * Creates an MfaLinkingViewModel for any requested class it can be assigned to, using an unchecked
 * cast to T; any other class makes create throw IllegalArgumentException.
 */
package com.banking.bankinglibrary.mfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Mfa linking view model factory
 */
class MfaLinkingViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            modelClass.isAssignableFrom(MfaLinkingViewModel::class.java) -> {
                return MfaLinkingViewModel() as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
