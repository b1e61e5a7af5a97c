package com.banking.bankinglibrary.model.request.beans

import com.google.gson.Gson

/** Request 1048: send the approval [authId]'s code to the chosen destination. */
class InitOOBwithDestInfoObj(private val authId: String) : BaseInfoObj(1048) {
    override val method = "POST"
    private var channelType: String? = null
    private var idType: String? = null
    private var contactInfo: String? = null

    fun setChannelType(channelType: String?) { this.channelType = channelType }
    fun setIdType(idType: String?) { this.idType = idType }
    fun setContactInfo(contactInfo: String?) { this.contactInfo = contactInfo }

    override fun getPath() = "v1/approvals/$authId/oob"
    override fun getBody(): String = Gson().toJson(mapOf("channelType" to channelType, "idType" to idType, "contactInfo" to contactInfo))
}

/** Request 1047: the destinations the approval [authId] may be confirmed through. */
class OOBDestinationsInfoObj(private val authId: String) : BaseInfoObj(1047) {
    override fun getPath() = "v1/approvals/$authId/oob/destinations"
}
