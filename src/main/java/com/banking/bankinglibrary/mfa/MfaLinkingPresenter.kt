/*
 * Drives the flow after OTP entry: verifyOtp runs VerifyOtpCommand, and its callback keeps the
 * returned consumer key and secret, then picks one of three paths from flags on
 * BankingDataManager. A plain login hands the response to the presenter, and profile
 * authentication saves the credentials to CredentialVault. Retail profile linking requests an
 * access token; the network callback then either shows a disclosure or saves the credentials and
 * sends LinkProfileCommand, whose response stores the first linked profile in
 * UserConfigurationStore. Each result reaches the UI through the MfaPresenter held in presenter,
 * which must be assigned before any command runs.
 */
package com.banking.bankinglibrary.mfa

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.model.request.beans.AccessTokenInfoObj
import com.banking.bankinglibrary.utils.Utils
import com.banking.core.commands.VerifyOtpCommand
import com.banking.core.models.request.settings.toggleprofile.UserProfileRequestBody
import com.banking.core.models.response.ErrorResponse
import com.banking.core.models.response.VerifyOTPResponseModel
import com.banking.core.models.response.settings.toggleprofile.UserProfileResponseModel
import ui.common.ApiErrorParser
import config.ServiceLocator
import config.UserConfigurationStore
import dagger.hilt.android.qualifiers.ApplicationContext
import data.BankingDataManager
import logging.AppLog
import profilelinking.LinkProfileCommand
import vault.CredentialVault

/**
 * Serves as the listener for both commands and for the network callback, so every asynchronous
 * reply lands back on this one instance and shares its fields.
 */
class MfaLinkingPresenter(@ApplicationContext private val context: Context) :
    AuthorizationListener, VerifyOtpCommand.Listener, LinkProfileCommand.Listener, NetworkEventListener {
    /**
     * MfaPresenterBinder assigns this, and every callback reads it, so using the instance before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter : MfaPresenter
    /**
     * Only onVerifyOtpResponse fills these. sendAccessTokenRequest, saveUserCredentials and
     * onNetworkMessage read them, so they must run after a non-null verify response.
     */
    private lateinit var otpVerifiedConsumerKey: String
    private lateinit var otpVerifiedConsumerSecret: String

    /**
     * Copies the server profile into a configuration profile and appends it to the stored list,
     * marking the user as linked; there is no check for an entry with the same id, so each call
     * adds one more.
     */
    private fun storeLinkedProfile(linkedUserProfile: UserProfileResponseModel.LinkedUserProfile) {
        AppLog.debug("Map Linked Profile response to UserProfileConfiguration Linked Profile")
        val userProfile = UserProfileConfiguration.LinkedUserProfile.Builder()
            .displayName(linkedUserProfile.displayName)
            .id(linkedUserProfile.id)
            .customerType(linkedUserProfile.customerType)
            .firstName(linkedUserProfile.firstName)
            .lastName(linkedUserProfile.lastName)
            .loginId(linkedUserProfile.loginId)
            .companyId(linkedUserProfile.companyId)
            .companyName(linkedUserProfile.companyName)
            .build()

        val userProfileConfiguration = UserConfigurationStore.get(UserProfileConfiguration::class.java)
        userProfileConfiguration.setProfileLinked(true)
        var linkedUserProfiles = userProfileConfiguration.linkedUserProfiles
        // Null wrappers or lists are replaced with empty ones, so the first linked profile starts
        // a one-element list; toMutableList gives a copy, which is then written back through the
        // setters.
        if (linkedUserProfiles == null) {
            linkedUserProfiles = UserProfileConfiguration.LinkedUserProfiles()
        }
        var linkedUserProfileList = linkedUserProfiles.linkedUserProfileList?.toMutableList()
        if (linkedUserProfileList == null) {
            linkedUserProfileList = mutableListOf()
        }
        linkedUserProfileList.add(userProfile)
        linkedUserProfiles.setLinkedUserProfileList(linkedUserProfileList)
        userProfileConfiguration.setLinkedUserProfiles(linkedUserProfiles)
    }

    override fun onVerifyOtpError(response: ErrorResponse) {
        presenter.hideProgress()
        // The match is a substring test on xmlErrorCode, so any code that contains the resource
        // value counts as the multiple-attempts case.
        if (response.xmlErrorCode.contains(Utils.getString(R.string.multiple_attempts_error_code))) {
            presenter.showMultipleAttemptsError()
        } else {
            presenter.showError(response)
        }
    }

    override fun onProfileLinkingError(response: ErrorResponse) {
        AppLog.error("Profile Linking Error response received! : ${response.message}")
        presenter.hideProgress()
        presenter.onProfileLinkingFailed(response)
    }

    override fun verifyOtp(authorizationHeader: String) {
        presenter.showProgress()
        // The fiid resource is converted before it is passed. Replies arrive at
        // onVerifyOtpResponse or onVerifyOtpError, and progress stays shown until a later path
        // hides it.
        VerifyOtpCommand(context, this, authorizationHeader, Utils.convertFIIDfromDIFormat(Utils.getString(
            R.string.fiid))).execute()
    }

    /**
     * Uses the OTP-verified key and secret as the linking credentials; the result comes back
     * through onNetworkMessage because this instance is passed as the listener.
     */
    override fun sendAccessTokenRequest() {
        AppLog.debug("inside getAccessToken and sending request to get access token for the linking Retail Profile use case.")
        val accessTokenInfoObj = AccessTokenInfoObj()
        accessTokenInfoObj.setLinkingConsumerKey(otpVerifiedConsumerKey)
        accessTokenInfoObj.setLinkingConsumerSecret(otpVerifiedConsumerSecret)
        Utils.requestAccessToken(accessTokenInfoObj, this)
    }

    fun handleOtpVerification(verifyOTPResponseModel: VerifyOTPResponseModel) {
        // A non-empty token from ApiErrorParser is written into the shared header map, so later
        // requests send it; an empty token leaves the existing header as it is.
        val authorizationToken = ApiErrorParser.getAuthorizationToken()
        if (authorizationToken.isNotEmpty()) {
            val settings = BankingDataManager.getInstance().headerMap
            settings[Utils.getString(R.string.authorization_token)] = authorizationToken
        }
        // Linking is checked before profile authentication, so when both flags are set only the
        // linking path runs.
        if (BankingDataManager.getInstance().isLinkingRetailProfile) {
            AppLog.debug("inside handleOTPVerification and linking Retail Profile use case is true.")
            sendAccessTokenRequest()
        }else if (BankingDataManager.getInstance().isProfileAuthenticationRequired){
            AppLog.debug("inside handleOTPVerification and authenticating profile required use case is true.")
            presenter.hideProgress()
            saveUserCredentials()
        } else {
            AppLog.debug("inside handleOTPVerification and handling regular login use case.")
            presenter.showOtpVerified(verifyOTPResponseModel)
        }
    }

    fun saveUserCredentials() {
        AppLog.debug("After authentication, saving user credentials to respective Vault.")
        // A failed save is reported through onNoLinkedProfiles, not as an error response, so the
        // UI gets the same callback as for an empty linking result.
        val wasOperationSuccessFul = CredentialVault.saveCredentials(otpVerifiedConsumerKey, otpVerifiedConsumerSecret)
        if (wasOperationSuccessFul) {
            AppLog.debug("Successfully saved user credentials to respective Vault after authentication.")
            presenter.onProfileAuthenticatedSuccessfully()
        }else{
            AppLog.error("Unable to save current user credentials or current linked Profile credentials")
            presenter.onNoLinkedProfiles()
        }
    }

    /**
     * A null response is ignored: no field is set and no presenter call is made. A null key or
     * secret becomes an empty string, which handleProfileLinking later treats as missing.
     */
    override fun onVerifyOtpResponse(response: VerifyOTPResponseModel?) {
        response?.let {
            otpVerifiedConsumerKey = it.consumerKey ?: ""
            otpVerifiedConsumerSecret = it.consumerSecret ?: ""
            handleOtpVerification(it)
        }
    }

    fun saveCredentialsWithoutDisclosure(linkedProfileConsumerKey:String, linkedProfileConsumerSecret:String) {
        // Linking Retail Profile without Disclosure - Save user credentials and proceed further
        // with the linking profile directly
        AppLog.debug("Linking Disclosures are disabled, saving user credentials to respective Vault.")
        val successfullySavedCredentials =
            CredentialVault.saveCredentials(linkedProfileConsumerKey, linkedProfileConsumerSecret)
        // Save Disclosure Accepted in configuration
        BankingDataManager.getInstance().setDisclosureAccepted(true)

        if (successfullySavedCredentials) {
            AppLog.debug("Successfully saved user credentials to respective Vault, launching disclosures.")
            sendLinkProfileRequest()
        } else {
            AppLog.error("Unable to save current user credentials or current linking Profile credentials")
            presenter.onNoLinkedProfiles()
        }
    }

    fun launchLinkingDisclosure(url: String, linkedProfileConsumerKey: String, linkedProfileConsumerSecret: String) {
        AppLog.debug("Profile Linking Disclosure Enabled & URL: $url")
        // Blank credentials end the flow through onNoLinkedProfiles. Otherwise progress is hidden
        // and the disclosure is shown; the url parameter is only logged here.
        if (TextUtils.isEmpty(linkedProfileConsumerKey)
            || TextUtils.isEmpty(linkedProfileConsumerSecret)
        ) {
            AppLog.debug("Linked Profile consumer key or secret is empty so Exiting.")
            presenter.onNoLinkedProfiles()
        } else {
            presenter.hideProgress()
            presenter.showLinkingDisclosure(linkedProfileConsumerKey, linkedProfileConsumerSecret)
        }
    }

    /**
     * Only the first linked profile in the response is stored. A null response, a null list or an
     * empty list each end in onNoLinkedProfiles, whose forwarder also hides progress.
     */
    override fun onProfileLinkingResponse(userProfileResponseModel: UserProfileResponseModel?) {
        AppLog.debug("Profile Linking Response data received!")
        userProfileResponseModel?.let {
            AppLog.debug("Linked User Profile Response data is available in the User Profile response!")
            it.linkedUserProfiles?.let {
                AppLog.debug("Linked User Profile List is available in the User Profile response!")
                it.linkedUserProfile.firstOrNull()?.let {
                    AppLog.debug("Linked User Profile found in the User Profile response!")
                    storeLinkedProfile(it)
                    presenter.hideProgress()
                    presenter.onProfileLinked()
                } ?: run {
                    AppLog.debug("No linked user profile found in the User Profile response.")
                    presenter.onNoLinkedProfiles()
                }
            } ?: run {
                AppLog.debug("Linked User Profiles List is null in the User Profile response")
                presenter.onNoLinkedProfiles()
            }
        } ?: run {
            AppLog.debug("Linked User Profile Response data is null.")
            presenter.onNoLinkedProfiles()
        }
    }

    fun handleProfileLinking(linkedProfileConsumerKey: String?,
                             linkedProfileConsumerSecret: String?) {
        // Missing credentials only log a warning here, and no presenter method is called.
        if (linkedProfileConsumerKey.isNullOrEmpty() || linkedProfileConsumerSecret.isNullOrEmpty()) {
            AppLog.warn("Linked profile consumer key or secret is empty. Exiting.")
        } else {
            // linked profile consumer credentials are present, post this we can also check for
            // linking - disclosures
            val linking = ServiceLocator.get(FISpecificConfiguration::class.java).userProfile.linking
            // Linking Retail Profile with Disclosure - First launch disclosures and proceed further
            // based on the disclosure user action.
            if (linking.disclosure.isEnabled) {
                // When disclosures are enabled, the configured url must be non-null, because the
                // !! throws otherwise.
                launchLinkingDisclosure(linking.disclosure.url!!, linkedProfileConsumerKey, linkedProfileConsumerSecret)
            } else {
                saveCredentialsWithoutDisclosure(linkedProfileConsumerKey, linkedProfileConsumerSecret)
            }
        }
    }

    override fun sendLinkProfileRequest() {
        AppLog.debug("Sending Link Profile Request")
        // The link is the signed-in user's request: it, and those after it, carry that user's session again.
        BankingDataManager.getInstance().signedInSession?.let { BankingDataManager.getInstance().setSession(it) }
        // The body carries exactly one linked profile, identified by the customer id held in
        // BankingDataManager; the reply goes to onProfileLinkingResponse or onProfileLinkingError.
        val userProfileRequestBody = UserProfileRequestBody(UserProfileRequestBody.LinkedUserProfiles(listOf(
            UserProfileRequestBody.LinkedUserProfile(BankingDataManager.getInstance().linkedProfileFiCustomerId)
        )))
        LinkProfileCommand(Utils.getApplicationContext(), BankingDataManager.getInstance().authId,
            Utils.convertFIIDfromDIFormat(Utils.getString(R.string.fiid)), userProfileRequestBody, this).execute()
    }

    override fun onNetworkMessage(msg: Message?) {
        AppLog.debug("sendNotification is called! $msg")
        // The !! throws on a null msg. Only arg1 2002 with arg2 1013 continues the flow. A 2002
        // with any other arg2 makes no presenter call, and every other arg1 hides progress and
        // reports onAccessTokenFailed.
        when (msg!!.arg1) {
            // 2002: successful response; 1013: access token response
            2002 -> {
                if (msg.arg2 == 1013) {
                    AppLog.debug("sendNotification Get ACCESS TOKEN")
                    if (BankingDataManager.getInstance().isLinkingRetailProfile) {
                        AppLog.debug("sendNotification Get ACCESS TOKEN is only used for Linking Profile purpose here.")
                        // These are the key and secret from the OTP response, the same pair sent
                        // in sendAccessTokenRequest.
                        handleProfileLinking(otpVerifiedConsumerKey, otpVerifiedConsumerSecret)
                    }else{
                        AppLog.warn("sendNotification Get ACCESS TOKEN is only used for Linking Profile purpose as of now.")
                        presenter.hideProgress()
                    }
                }
            }
            else -> {
                AppLog.debug("sendNotification Error Response arg1= ${msg.arg1}  and arg2= ${msg.arg2}")
                presenter.hideProgress()
                presenter.onAccessTokenFailed(msg)
            }
        }
    }
}
