package com.banking.bankinglibrary.model.request.beans

import com.google.gson.Gson
import com.google.gson.JsonParser
import data.BankingDataManager

/** Exchanges a linked profile's consumer key and secret for its access token (request 1013). */
class AccessTokenInfoObj : BaseInfoObj(REQUEST_ACCESS_TOKEN) {
    private var linkingConsumerKey: String? = null
    private var linkingConsumerSecret: String? = null

    override val method: String = "POST"

    fun setLinkingConsumerKey(key: String?) {
        linkingConsumerKey = key
    }

    fun setLinkingConsumerSecret(secret: String?) {
        linkingConsumerSecret = secret
    }

    override fun getPath(): String = "v1/auth/access-token"

    override fun getBody(): String = Gson().toJson(mapOf("consumerKey" to linkingConsumerKey, "consumerSecret" to linkingConsumerSecret))

    /** The bank names the FI customer of the profile, which the link request then asks for. */
    override fun onResponse(body: String) {
        BankingDataManager.getInstance().linkedProfileFiCustomerId = JsonParser.parseString(body).asJsonObject.get("fiCustomerId")?.asString
    }

    companion object {
        const val REQUEST_ACCESS_TOKEN = 1013
    }
}
