package com.banking.bankinglibrary.mfa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.banking.core.commands.InitiateOtpCommand
import com.banking.core.models.request.InitiateOTPRequestBody
import com.banking.core.models.response.ErrorResponse

/**
 * The state of the options screen: sends the initiate-OTP request for the chosen contact and
 * reports loading, the sent code's answer (which opens the verify screen) and errors.
 */
class InitiateOTPStateManager : ViewModel(), InitiateOTPRequestSender {
    private val loading = MutableLiveData(false)
    private val error = MutableLiveData<ErrorResponse?>(null)
    private val initiated = MutableLiveData<InitiateOTPViewModel>()

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun errorLiveData(): MutableLiveData<ErrorResponse?> = error

    fun initiateOTPLiveData(): LiveData<InitiateOTPViewModel>? = initiated

    fun requestSender(): InitiateOTPRequestSender = this

    fun isRequestInProgress(): Boolean = loading.value == true

    fun clearError() {
        error.postValue(null)
    }

    override fun initiateOTP(request: InitiateOTPRequestBody) {
        loading.value = true
        InitiateOtpCommand(request) { response, errorResponse ->
            loading.value = false
            if (errorResponse != null) error.value = errorResponse else initiated.value = InitiateOTPViewModel(response)
        }.execute()
    }
}

/** Sends the request that has a one-time code sent to a contact. */
interface InitiateOTPRequestSender {
    fun initiateOTP(request: InitiateOTPRequestBody)
}
