/*
 * Serializable withdrawal result holding a status and a message, with statuses mapped to uppercase
 * JSON names.
 */
package me.greenlight.movemoney.v2.withdraw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawFulfillmentResponse(
    val status: Status,
    val message: String,
) {
    /**
     * Each constant's SerialName equals its type string, so the JSON name and the type property
     * hold the same text.
     */
    @Serializable
    enum class Status(val type: String) {
        @SerialName("PENDING")
        Pending(type = "PENDING"),

        @SerialName("PROCESSING")
        Processing(type = "PROCESSING"),

        @SerialName("UNDER_REVIEW")
        UnderReview(type = "UNDER_REVIEW"),

        @SerialName("COMPLETED")
        Completed(type = "COMPLETED"),

        @SerialName("REJECTED")
        Rejected(type = "REJECTED")
    }
}
