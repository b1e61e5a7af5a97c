/*
 * Creates InitiateOTPStateManager for ViewModelProvider; a requested class that
 * InitiateOTPStateManager cannot be assigned to makes create throw IllegalArgumentException.
 */
package com.banking.bankinglibrary.mfa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MfaViewModelFactory: ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InitiateOTPStateManager::class.java)) {
           return InitiateOTPStateManager() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
