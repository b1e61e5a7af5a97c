package com.banking.bankinglibrary.model.request.beans

import com.banking.bankinglibrary.utils.AppConstants
import com.google.gson.Gson

/** Log-in with username and password; the answer holds the session token and the MFA state. */
class AuthTokenInfoObj(
    private val fiId: String,
    val userName: String,
    private val password: String,
    private val deviceId: String,
) : BaseInfoObj(AppConstants.REQUEST_AUTH_TOKEN) {
    override val method: String = "POST"

    override fun getPath(): String = "v1/auth/token"

    override fun getBody(): String = Gson().toJson(
        mapOf("fiId" to fiId, "username" to userName, "password" to password, "deviceId" to deviceId)
    )
}
