/*
 * Callbacks a view layer implements to learn of progress, OTP verification, errors and
 * profile-linking outcomes; MfaViewForwarder relays each MfaPresenter call to the matching method
 * here.
 */
package com.banking.bankinglibrary.mfa

import android.os.Message
import com.banking.core.models.response.ErrorResponse

interface MfaControllerContract {
    fun showProgress()
    fun hideProgress()
    fun showOtpVerified(verifyOTPViewModel: VerifyOtpViewModel)
    fun showError(errorResponse: ErrorResponse)
    fun showMultipleAttemptsError()
    fun showLinkingDisclosure(linkedProfileConsumerKey:String, linkedProfileConsumerSecret:String)
    fun onProfileAuthenticatedSuccessfully()
    fun onProfileLinked()
    fun onProfileLinkingFailed(errorResponse: ErrorResponse)
    fun onAccessTokenFailed(msg: Message)
    fun onNoLinkedProfiles()
}
