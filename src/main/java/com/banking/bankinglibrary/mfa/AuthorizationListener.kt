package com.banking.bankinglibrary.mfa

/** What the verify screen asks of the linking presenter. */
interface AuthorizationListener {
    /** Verifies the code that [authorizationHeader] carries. */
    fun authorize(authorizationHeader: String) = verifyOtp(authorizationHeader)

    fun verifyOtp(authorizationHeader: String)

    fun sendAccessTokenRequest()

    fun sendLinkProfileRequest()
}
