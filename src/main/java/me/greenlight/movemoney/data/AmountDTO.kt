/*
 * A money amount with a currency_code field and an exact BigDecimal value that is serialized as a
 * string.
 */
package me.greenlight.movemoney.data

import java.math.BigDecimal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AmountDTO(
    @SerialName("currency_code")
    val currencyCode: String,
    @Serializable(BigDecimalSerializer::class)
    val value: BigDecimal
)
