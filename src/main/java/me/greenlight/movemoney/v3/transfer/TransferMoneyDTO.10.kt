package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.BigDecimalSerializer

object TransferMoneyDTO {

    /**
     * A payload whose discriminator matches no subclass fails to decode.
     */
    @Serializable
    sealed interface SummaryResponse {
        /**
         * Decoded polymorphically: the payload's class discriminator must equal "SUMMARY" to
         * select this class. The two selected ids may be absent and default to null. Every other
         * field has no default, so a missing one makes decoding fail. keypadAllowedAmount is read
         * through BigDecimalSerializer rather than as a floating-point number.
         */
        @Serializable
        @SerialName("SUMMARY")
        data class SummaryDetail(
            @SerialName("selected_source_id")
            val selectedSourceId: String? = null,
            @SerialName("selected_destination_id")
            val selectedDestinationId: String? = null,
            @SerialName("source_selectable")
            val sourceSelectable: Boolean,
            @SerialName("destination_selectable")
            val destinationSelectable: Boolean,
            @SerialName("page_title")
            val pageTitle: String,
            @SerialName("cta_text")
            val ctaText: String,
            @SerialName("add_note_cta_text")
            val addNoteCtaText: String,
            @SerialName("unselected_balance_text")
            val unselectedBalanceText: String,
            @SerialName("keypad_page_title")
            val keypadPageTitle: String,
            @SerialName("keypad_cta_text")
            val keypadCtaText: String,
            @SerialName("keypad_allowed_amount")
            @Serializable(BigDecimalSerializer::class)
            val keypadAllowedAmount: BigDecimal,
            @SerialName("source_page_title")
            val sourcePageTitle: String,
            @SerialName("destination_page_title")
            val destinationPageTitle: String,
            @SerialName("disclaimer_text_instant_load")
            val disclaimerTextInstantLoad: String,
            @SerialName("disclaimer_text_good_funds_load")
            val disclaimerTextGoodFundsLoad: String,
            @SerialName("disclaimer_text_withdrawal")
            val disclaimerTextWithdrawal: String,
            @SerialName("source_sections")
            val sourceSections: List<Section>,
            @SerialName("destination_sections")
            val destinationSections: List<Section>,
        ) : SummaryResponse
    }

    /**
     * A missing description decodes to null.
     */
    @Serializable
    data class SummaryScreenItemData(
        @SerialName("title")
        val title: String,
        @SerialName("description")
        val description: String? = null,
    )
}
