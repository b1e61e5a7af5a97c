/*
 * Models an instant-funds reply as a sealed type, and kotlinx.serialization picks the subclass
 * from the JSON "status" field.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "status" key only selects the subclass, so neither class declares a status property.
 */
@Serializable
@JsonClassDiscriminator("status")
sealed interface InstantFundsResponse {

    /**
     * Success reads its payload from the snake_case "instant_funds" key.
     */
    @Serializable
    @SerialName("SUCCESS")
    data class Success(
        @SerialName("instant_funds") val instantFunds: InstantFunds,
    ) : InstantFundsResponse

    @Serializable
    @SerialName("FAILURE")
    data class Failure(
        val message: String,
    ) : InstantFundsResponse
}
