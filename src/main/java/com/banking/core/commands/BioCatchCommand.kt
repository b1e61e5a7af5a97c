package com.banking.core.commands

import com.banking.core.models.response.BioCatchResponseModel
import com.banking.core.models.response.ErrorResponse

/** The start of the behavioural-biometrics session after log-in. */
class BioCatchCommand {
    interface Listener {
        fun onSuccess(responseData: BioCatchResponseModel?)
        fun onFailure(errorResponse: ErrorResponse)
    }
}
