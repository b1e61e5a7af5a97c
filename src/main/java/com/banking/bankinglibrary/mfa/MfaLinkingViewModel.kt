/*
 * Receives MFA controller callbacks through MfaControllerContract and turns each one into an
 * update on a LiveData that the UI observes. It covers loading, a verified OTP, errors,
 * access-token failure messages, the multiple-attempts flag and the linking state. Most updates go
 * through postValue, so callers may run on any thread and observers get the change later on the
 * main thread; onAccessTokenFailed is the exception.
 */
package com.banking.bankinglibrary.mfa

import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.banking.core.models.response.ErrorResponse
import logging.AppLog

/**
 * Mfa linking view model
 */
class MfaLinkingViewModel : ViewModel(), MfaControllerContract {
    /**
     * Authorization listener
     */
    var navigator: AuthorizationListener? = null

    /**
     * Loading visibility state
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        // This LiveData is built on first read from whatever loadingFlag holds at that moment;
        // later writes to loadingFlag never reach it, so only showProgress and hideProgress change
        // it.
        MutableLiveData(
            loadingFlag
        )
    }

    /**
     * Boolean value indicating if loading progress bar should be shown
     */
    private var loadingFlag: Boolean? = null

    /**
     * Verified OTP data class
     */
    var verifyOtpViewModel: VerifyOtpViewModel? = null

    /**
     * Data object that contains verify OTP data
     */
    val verifyOtpLiveData: MutableLiveData<VerifyOtpViewModel> by lazy {
        MutableLiveData(
            verifyOtpViewModel
        )
    }

    /**
     * Initial error value
     */
    var errorResponse: ErrorResponse? = null

    /**
     * Error data object if there is any error
     */
    val errorLiveData: MutableLiveData<ErrorResponse> by lazy {
        MutableLiveData(
            errorResponse
        )
    }

    /**
     * Message live data
     */
    val messageLiveData: MutableLiveData<Message> by lazy { MutableLiveData<Message>() }

    /**
     * State live data to hold the linking state
     */
    val stateLiveData: MutableLiveData<MfaLinkingState> by lazy { MutableLiveData<MfaLinkingState>() }

    /**
     * Set when the multiple attempts error is to be shown
     */
    val proceedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Returns true only when the current value is exactly true, so null before any show or hide
     * counts as not loading; because showProgress posts, a call made right after it may still see
     * the old value.
     */
    fun isLoading(): Boolean = loadingLiveData.value == true

    override fun showProgress() {
        loadingLiveData.postValue(true)
    }

    override fun hideProgress() {
        loadingLiveData.postValue(false)
    }

    override fun showOtpVerified(verifyOtpViewModel: VerifyOtpViewModel) {
        verifyOtpLiveData.postValue(verifyOtpViewModel)
    }

    override fun showError(errorResponse: ErrorResponse) {
        errorLiveData.postValue(errorResponse)
    }

    override fun showMultipleAttemptsError() {
        proceedLiveData.postValue(true)
    }

    override fun showLinkingDisclosure(
        linkedProfileConsumerKey: String,
        linkedProfileConsumerSecret: String
    ) {
        AppLog.log("handleProfileLinkingWithDisclosures is called!")
        // Posted states can merge: if several callbacks post before the main thread runs,
        // observers see only the last one.
        stateLiveData.postValue(
            MfaLinkingState.ProfileLinkingWithDisclosure(
                linkedProfileConsumerKey = linkedProfileConsumerKey,
                linkedProfileConsumerSecret = linkedProfileConsumerSecret
            )
        )
    }

    override fun onProfileAuthenticatedSuccessfully() {
        AppLog.log("handleProfileAuthenticatedSuccessfully is called!")
        stateLiveData.postValue(MfaLinkingState.ProfileAuthenticatedSuccessFully)
    }

    override fun onProfileLinked() {
        AppLog.log("handleSuccessfullyLinkedProfile is called!")
        stateLiveData.postValue(MfaLinkingState.ProfileLinked)
    }

    override fun onProfileLinkingFailed(errorResponse: ErrorResponse) {
        AppLog.log("handleFailedProfileLinking is called!")
        stateLiveData.postValue(
            MfaLinkingState.ProfileLinkingFailed(
                errorResponse = errorResponse
            )
        )
    }

    override fun onAccessTokenFailed(msg: Message) {
        AppLog.log("handleFailedAccessTokenResponse is called! msg: $msg")
        // This sets the value synchronously, so it must run on the main thread, or LiveData
        // throws.
        messageLiveData.value = msg
    }

    fun clearError() {
        // Posting null means error observers receive a null value and must treat it as no error.
        errorLiveData.postValue(null)
    }

    override fun onNoLinkedProfiles() {
        AppLog.log("handleNoLinkedProfiles is called!")
        stateLiveData.postValue(MfaLinkingState.NoProfilesLinked)
    }
}
