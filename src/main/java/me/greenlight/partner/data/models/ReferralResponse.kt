/*
 * Pairs a flag for whether partner referral is on with the referral content and a sharing text.
 */
package me.greenlight.partner.data.models

import androidx.compose.runtime.internal.StabilityInferred

import me.greenlight.coverage.ExcludeFromGeneratedCoverageReport

@ExcludeFromGeneratedCoverageReport(reason = "Data class")
@StabilityInferred(parameters = 1)
data class ReferralResponse(
    val isPartnerReferralEnabled: Boolean,
    val partnerReferral: PartnerReferral,
    val sharingText: String,
)
