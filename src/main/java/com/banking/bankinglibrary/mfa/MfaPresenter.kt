/*
 * Declares one callback for each outcome of verifying a code and linking a profile; an implementer
 * reacts to progress, to success and to each kind of failure.
 */
package com.banking.bankinglibrary.mfa

import android.os.Message
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.VerifyOTPResponseModel

/** The outcomes MfaLinkingPresenter reports; MfaViewForwarder hands them to the screen's state. */
interface MfaPresenter {
    fun showProgress()
    fun hideProgress()
    fun showOtpVerified(responseModel: VerifyOTPResponseModel)
    fun showError(errorResponse: ErrorResponse)
    fun showMultipleAttemptsError()
    /**
     * Receives the linked profile's consumer key and secret for the disclosure step.
     */
    fun showLinkingDisclosure(linkedProfileConsumerKey: String, linkedProfileConsumerSecret: String)
    fun onProfileAuthenticatedSuccessfully()
    fun onProfileLinked()
    fun onProfileLinkingFailed(errorResponse: ErrorResponse)
    fun onAccessTokenFailed(msg: Message)
    fun onNoLinkedProfiles()
}
