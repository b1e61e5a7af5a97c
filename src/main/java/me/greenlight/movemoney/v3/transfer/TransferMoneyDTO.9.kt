package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.BigDecimalSerializer

object TransferMoneyDTO {
    
    /**
     * Decoding through this interface is polymorphic, so implementations such as SummaryDetail
     * must be known as subtypes.
     */
    @Serializable
    interface SummaryResponse {
        /**
         * Only the selected ids may be absent and default to null; every other field is required.
         * keypadAllowedAmount goes through BigDecimalSerializer rather than a floating-point type.
         */
        @Serializable
        data class SummaryDetail(
            val selectedSourceId: String? = null,
            val selectedDestinationId: String? = null,
            val sourceSelectable: Boolean,
            val destinationSelectable: Boolean,
            val pageTitle: String,
            val ctaText: String,
            val addNoteCtaText: String,
            val unselectedBalanceText: String,
            val keypadPageTitle: String,
            val keypadCtaText: String,
            @Serializable(with = BigDecimalSerializer::class)
            val keypadAllowedAmount: BigDecimal,
            val sourcePageTitle: String,
            val destinationPageTitle: String,
            val disclaimerTextInstantLoad: String,
            val disclaimerTextGoodFundsLoad: String,
            val disclaimerTextWithdrawal: String,
            val sourceSections: List<Section>,
            val destinationSections: List<Section>
        ) : SummaryResponse
    }
}
