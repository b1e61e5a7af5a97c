package com.banking.bankinglibrary.mfa

import com.banking.core.models.response.VerifyOTPResponseModel

/**
 * Class that holds information of verify otp
 *
 * @property verifyOtpResponse verify OTP response
 */
class VerifyOtpViewModel {
    /**
     * Stays null until a verification response is assigned.
     */
    var verifyOtpResponse: VerifyOTPResponseModel? = null
}
