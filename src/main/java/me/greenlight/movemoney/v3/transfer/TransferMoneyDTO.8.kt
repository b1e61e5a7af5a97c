package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object TransferMoneyDTO {
    @Serializable
    sealed class SubmitTransferResponse {

        /**
         * "SUCCESS" is the type value that selects this subtype, so the Kotlin class name can
         * change without affecting JSON.
         */
        @Serializable
        @SerialName("SUCCESS")
        data class Success(
            val status: SuccessStatus,
            val message: String,
        ) : SubmitTransferResponse()
    }

    /**
     * Constants are sent by name, so renaming one changes the JSON value. FAILED and REJECTED also
     * arrive inside Success.
     */
    enum class SuccessStatus {
        COMPLETED,
        PENDING,
        PROCESSING,
        UNDER_REVIEW,
        REJECTED,
        CANCELED,
        FAILED,
        CONTINGENCY_THROWN
    }

    @Serializable
    sealed interface SummaryResponse {
        /**
         * Some keys differ from property names; body is read from contact_info.
         */
        @Serializable
        @SerialName("INELIGIBLE")
        data class Ineligible(
            val title: String,
            val subtitle: String,
            @SerialName("contact_info") val body: String,
            @SerialName("highlighted_phone_number") val highlightedPhoneNumber: String,
            @SerialName("cta_text") val cta: String,
        ) : SummaryResponse

        @Serializable
        class SummaryDetail(
            private val selectedSourceId: String,
            private val selectedDestinationId: String,
            private val sourceSelectable: Boolean,
            private val destinationSelectable: Boolean,
            private val pageTitle: String,
            private val ctaText: String,
            private val addNoteCtaText: String,
            private val unselectedBalanceText: String,
            private val keypadPageTitle: String,
            private val keypadCtaText: String,
            private val keypadAllowedAmount: BigDecimal,
            private val sourcePageTitle: String,
            private val destinationPageTitle: String,
            private val disclaimerTextInstantLoad: String,
            private val disclaimerTextGoodFundsLoad: String,
            private val disclaimerTextWithdrawal: String,
            private val sourceSections: List<Section>,
            private val destinationSections: List<Section>,
        ): SummaryResponse
    }
}
