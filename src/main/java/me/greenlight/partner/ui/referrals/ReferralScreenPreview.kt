/*
 * Renders ReferralScreen with literal title, text and button strings, empty logo and content
 * strings, and a close callback that does nothing.
 */
package me.greenlight.partner.ui.referrals

import androidx.compose.runtime.Composable

import me.greenlight.partner.data.models.PartnerReferral

object ReferralScreenPreview {

    @Composable
    fun Content() {
        ReferralScreen(
            PartnerReferral(
                referralTitle = "Title",
                referralText = "Body",
                referralCtaText = "Invite Friends",
                referralBodyLogo = "",
                referralHeaderLogo = ""
            ),
            "",
            {}
        )
    }
}
