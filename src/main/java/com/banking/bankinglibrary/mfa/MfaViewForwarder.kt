/*
 * Adapts MfaPresenter calls from MfaLinkingPresenter onto an MfaControllerContract, which
 * MfaPresenterBinder sets to the MfaLinkingViewModel. Most methods pass their arguments straight
 * through, some after a log line. showOtpVerified wraps the response first, and onNoLinkedProfiles
 * also hides progress.
 */
package com.banking.bankinglibrary.mfa

import android.os.Message
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.VerifyOTPResponseModel
import logging.AppLog

class MfaViewForwarder: MfaPresenter {

    /**
     * This must be assigned before the first call, since every method reads it and an unset
     * controller throws UninitializedPropertyAccessException.
     */
    lateinit var controller: MfaControllerContract

    override fun showProgress() {
        controller.showProgress()
    }

    override fun hideProgress() {
        controller.hideProgress()
    }

    override fun showOtpVerified(responseModel: VerifyOTPResponseModel) {
        // Each call makes a new VerifyOtpViewModel to carry the raw response, because the contract
        // takes the wrapper rather than the model.
        val verifyOTPViewModel = VerifyOtpViewModel()
        verifyOTPViewModel.verifyOtpResponse = responseModel
        controller.showOtpVerified(verifyOTPViewModel)
    }

    override fun showError(errorResponse: ErrorResponse) {
        controller.showError(errorResponse)
    }

    override fun showMultipleAttemptsError() {
        controller.showMultipleAttemptsError()
    }

    override fun showLinkingDisclosure(linkedProfileConsumerKey: String, linkedProfileConsumerSecret: String) {
        AppLog.debug("handleProfileLinkingWithDisclosures is called!")
        controller.showLinkingDisclosure(linkedProfileConsumerKey, linkedProfileConsumerSecret)
    }

    override fun onProfileAuthenticatedSuccessfully() {
        AppLog.debug("handleProfileAuthenticatedSuccessfully is called!")
        controller.onProfileAuthenticatedSuccessfully()
    }

    override fun onProfileLinked() {
        AppLog.debug("handleSuccessfullyLinkedProfile is called!")
        controller.onProfileLinked()
    }

    override fun onProfileLinkingFailed(errorResponse: ErrorResponse) {
        AppLog.debug("handleFailedProfileLinking is called! errorResponse= $errorResponse")
        controller.onProfileLinkingFailed(errorResponse)
    }

    override fun onAccessTokenFailed(msg: Message) {
        AppLog.debug("handleFailedAccessTokenResponse is called! msg= $msg")
        controller.onAccessTokenFailed(msg)
    }

    override fun onNoLinkedProfiles() {
        AppLog.debug("handleNoLinkedProfiles is called!")
        // Hiding progress here means callers need not call hideProgress before ending the flow
        // with this callback.
        controller.hideProgress()
        controller.onNoLinkedProfiles()
    }
}
