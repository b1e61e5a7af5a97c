/*
 * Lists the overall eligibility outcomes, each decoded from an upper snake_case JSON string.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OverallEligibilityStatus {
    /**
     * SerialName maps wire values such as MAX_AMOUNT_REACHED to these PascalCase constants.
     */
    @SerialName("INELIGIBLE") Ineligible,
    @SerialName("MAX_TRANSACTIONS_REACHED") MaxTransactionsReached,
    @SerialName("MAX_AMOUNT_REACHED") MaxAmountReached,
}
