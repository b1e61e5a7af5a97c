/*
 * Holds the kotlinx.serialization payloads for moving money between accounts. Detail carries the
 * page texts, the chosen accounts, the source and destination choices and the keypad limit, and
 * SubmitRequest carries the transfer itself. Each SerialName ties a property to a snake_case JSON
 * key, so a property can be renamed freely but editing a SerialName changes the wire format.
 */
package me.greenlight.movemoney.v2.movemoney

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.BigDecimalSerializer
import me.greenlight.movemoney.data.NoteDTO
import me.greenlight.movemoney.v2.data.Destination
import me.greenlight.movemoney.v2.data.Source
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.movemoney.v2.data.WalletFunding

object MoveMoneyDTO {

    /**
     * Only selectedSourceAccountId has a default, so a missing key for it decodes to null; every
     * other key must be present or decoding fails. BigDecimal has no built-in serializer, hence
     * BigDecimalSerializer on keypadAllowedAmount.
     */
    @Serializable
    data class Detail(
        @SerialName("selected_source_account_id")
        val selectedSourceAccountId: String? = null,
        @SerialName("selected_destination_account_id")
        val selectedDestinationAccountId: String,
        @SerialName("page_title")
        val pageTitle: String,
        @SerialName("cta_text")
        val ctaText: String,
        @SerialName("add_note_cta_text")
        val addNoteCtaText: String,
        @SerialName("source_page_title")
        val sourcePageTitle: String,
        @SerialName("destination_page_title")
        val destinationPageTitle: String,
        @SerialName("source")
        val source: Source,
        @SerialName("destination")
        val destination: Destination,
        @SerialName("keypad_page_title")
        val keypadPageTitle: String,
        @SerialName("keypad_cta_text")
        val keypadCtaText: String,
        @SerialName("keypad_allowed_amount")
        @Serializable(with = BigDecimalSerializer::class)
        val keypadAllowedAmount: BigDecimal,
        @SerialName("unselected_balance_text")
        val unselectedBalanceText: String,
    )

    /**
     * walletFunding and note are nullable but have no defaults, so every caller must pass them,
     * even as null.
     */
    @Serializable
    data class SubmitRequest(
        @SerialName("source")
        val source: SourceDestination,
        @SerialName("destination")
        val destination: SourceDestination,
        @SerialName("amount")
        val amount: AmountDTO,
        @SerialName("child_id")
        val childId: String,
        @SerialName("wallet_funding")
        val walletFunding: WalletFunding?,
        @SerialName("note")
        val note: NoteDTO?
    )
}
