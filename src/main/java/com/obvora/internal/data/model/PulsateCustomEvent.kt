package com.obvora.internal.data.model

import com.google.gson.annotations.SerializedName

/** A custom (or revenue) event as sent to SEND_CUSTOM_EVENT; the timestamp is epoch seconds. */
class PulsateCustomEvent(
    val name: String,
    val amount: Double?,
    val currency: String?,
    @SerializedName("timestamp") val timestamp: String
) {
    constructor(name: String, timestamp: String) : this(name, null, null, timestamp)

    override fun toString() = "PulsateCustomEvent(name=$name, timestamp=$timestamp)"
}
