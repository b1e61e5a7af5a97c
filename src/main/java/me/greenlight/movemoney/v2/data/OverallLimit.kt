/*
 * Carries the overall eligibility status and its error message, decoded from JSON.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case JSON keys map to these properties; linkText and link default to null when absent.
 */
@Serializable
data class OverallLimit(
    @SerialName("eligibility_status")
    val status: OverallEligibilityStatus,
    @SerialName("error_message")
    val errorMessage: String,
    @SerialName("link_text")
    val linkText: String? = null,
    val link: String? = null,
)
