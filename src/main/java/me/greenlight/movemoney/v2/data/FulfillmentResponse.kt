/*
 * Models a fulfillment result as a sealed hierarchy. kotlinx.serialization picks the subtype from
 * the JSON "status" field, and each subtype matches one status string. Every result carries a
 * message, and only the contingency case adds more fields.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("status")
sealed class FulfillmentResponse {
    abstract val message: String
    
    @Serializable
    @SerialName("COMPLETED")
    data class Completed(
        override val message: String
    ) : FulfillmentResponse()
    
    @Serializable
    @SerialName("PROCESSING")
    data class Processing(
        override val message: String
    ) : FulfillmentResponse()
    
    @Serializable
    @SerialName("PENDING")
    data class Pending(
        override val message: String
    ) : FulfillmentResponse()
    
    @Serializable
    @SerialName("UNDER_REVIEW")
    data class UnderReview(
        override val message: String
    ) : FulfillmentResponse()
    
    /**
     * Requires a contingency_type field in the JSON. nonce defaults to null when absent, so
     * payloads without it still decode.
     */
    @Serializable
    @SerialName("CONTINGENCY_THROWN")
    data class ContingencyThrown(
        override val message: String,
        @SerialName("contingency_type") val contingencyType: String,
        val nonce: String? = null
    ) : FulfillmentResponse()
    
    @Serializable
    @SerialName("REJECTED")
    data class Rejected(
        override val message: String
    ) : FulfillmentResponse()
}
