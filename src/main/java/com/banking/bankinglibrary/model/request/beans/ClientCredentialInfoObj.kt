package com.banking.bankinglibrary.model.request.beans

import com.banking.bankinglibrary.utils.AppConstants
import com.google.gson.Gson

/**
 * Completes a log-in whose token request needed no second factor: exchanges the session token for
 * the client's credentials. Username and password go along only for a legacy FI.
 */
class ClientCredentialInfoObj : BaseInfoObj(AppConstants.REQUEST_CLIENT_CREDENTIALS) {
    private var userName: String? = null
    private var password: String? = null

    override val method: String = "POST"

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    override fun getPath(): String = "v1/auth/client-credentials"

    override fun getBody(): String = Gson().toJson(mapOf("username" to userName, "password" to password))
}
