package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO

/** The card load that covers the shortfall of the parent's wallet in the same submit. */
@Serializable
data class WalletFunding(
    val source: SourceDestination,
    val destination: SourceDestination,
    val amount: AmountDTO,
    @SerialName("funds_type") val fundsType: FundsType?,
    val nonce: String?,
    @SerialName("three_d_secure_id") val threeDSAuthId: String?,
)
