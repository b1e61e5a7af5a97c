/*
 * Serializable withdrawal request pairing snake_case source and destination ids with a nested
 * amount.
 */
package me.greenlight.movemoney.v2.withdraw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithdrawFulfillmentRequest(
    @SerialName("source_id")
    val sourceId: String,
    @SerialName("destination_id")
    val destinationId: String,
    val amount: Amount,
) {
    /**
     * Value stays a string, so serialization does no numeric parsing or rounding.
     */
    @Serializable
    data class Amount(
        @SerialName("currency_code")
        val currencyCode: String,
        val value: String,
    )
}
