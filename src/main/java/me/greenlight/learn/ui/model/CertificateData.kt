/*
 * Holds the reward certificate's screen text, terms, share text, image and claim code. It is
 * Serializable so it can be passed in a Bundle.
 */
package me.greenlight.learn.ui.model

import me.greenlight.learn.data.graphql.CertificateQuery

/** The reward certificate the outro offers once a quest is complete. */
data class CertificateData(
    val title: String,
    val instructions: List<String>,
    val terms: String,
    val termsLink: String,
    val shareCTA: String,
    val shareText: String,
    val imageUrl: String,
    val claimCode: String?,
) : java.io.Serializable {
    companion object {
        /**
         * Fills every missing string with an empty value; only claimCode stays null when no
         * claim-code reward is present.
         */
        fun toCertificateData(details: CertificateQuery.CertificateDetails): CertificateData {
            val certificate = details.certificate?.certificate
            // The title falls back to the certificate's name and then to empty, and the image
            // comes from the certificate first and otherwise from the completed certificate.
            return CertificateData(
                title = certificate?.screenTitle ?: certificate?.name ?: "",
                instructions = certificate?.screenInstructions ?: emptyList(),
                terms = certificate?.screenTerms ?: "",
                termsLink = certificate?.screenTermsLink ?: "",
                shareCTA = certificate?.screenCTA ?: "",
                shareText = certificate?.shareText ?: "",
                imageUrl = certificate?.imageUrl ?: details.completedCert?.imageUrl ?: "",
                claimCode = details.completedCert?.rewardDetails?.onClaimCodeReward?.claimCode,
            )
        }
    }
}
