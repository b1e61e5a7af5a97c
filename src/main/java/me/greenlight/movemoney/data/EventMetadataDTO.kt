package me.greenlight.movemoney.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which limit an account breached, for the analytics events. */
@Serializable
data class EventMetadataDTO(
    @SerialName("limit_type_breached") val limitTypeBreached: String? = null,
    @SerialName("limit_velocity_period_breached") val limitVelocityPeriodBreached: String? = null,
    @SerialName("limit_amount_period_breached") val limitAmountPeriodBreached: String? = null,
    @SerialName("limit_velocity_breached") val limitVelocityBreached: String? = null,
    @SerialName("limit_amount_breached") val limitAmountBreached: String? = null,
    @SerialName("funding_type") val fundingType: String? = null,
)
