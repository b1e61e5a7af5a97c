/*
 * Holds the response of an OTP initiation call, which stays null until one is stored.
 */
package com.banking.bankinglibrary.mfa

import com.banking.core.models.response.InitiateOTPResponseModel

class InitiateOtpState {
    var initiateOtpResponse: InitiateOTPResponseModel? = null
}
