/*
 * Decodes a funding source's eligibility from its wire name into one eligible state and two
 * limit-reached states.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FundingSourceEligibilityStatus {
    @SerialName("FUNDING_SOURCE_ELIGIBLE")
    Eligible,

    @SerialName("MAX_TRANSACTIONS_REACHED")
    MaxTransactionsReached,

    @SerialName("MAX_AMOUNT_REACHED")
    MaxAmountReached,
}
