/*
 * Decoded funding-source limit. The status and error message are required, while the link text and
 * link default to null when absent.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FundingSourceLimit(
    @SerialName("eligibility_status")
    val status: FundingSourceEligibilityStatus,
    @SerialName("error_message")
    val errorMessage: String,
    @SerialName("link_text")
    val linkText: String? = null,
    @SerialName("link")
    val link: String? = null,
)
