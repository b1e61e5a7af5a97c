/*
 * Payload for the logs endpoint; Gson writes error as "err" and timestamp as "date".
 */
package me.greenlight.partner.logging

import com.google.gson.annotations.SerializedName

data class Log(
    val message: String,
    val status: LogStatus,
    val partner: String,
    @SerializedName("err")
    val error: ErrorInfo,
    @SerializedName("date")
    val timestamp: String,
)
