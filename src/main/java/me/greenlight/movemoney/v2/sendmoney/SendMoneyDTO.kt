/*
 * Models the send-money exchange as kotlinx.serialization payloads: an outgoing submit body, and
 * an incoming detail payload that supplies screen texts, preselected account ids, a keypad allowed
 * amount and source and destination data. Each property's SerialName fixes its snake_case JSON
 * key, so Kotlin properties can be renamed without changing the wire format.
 */
package me.greenlight.movemoney.v2.sendmoney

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

/**
 * Groups the two payloads as nested types under one namespace.
 */
object SendMoneyDTO {
    /**
     * Wallet funding and note may be null, but they have no defaults, so every caller must pass
     * both explicitly.
     */
    @Serializable
    data class SubmitRequest(
        @SerialName("source") val source: SourceDestination,
        @SerialName("destination") val destination: SourceDestination,
        @SerialName("amount") val amount: AmountDTO,
        @SerialName("child_id") val childId: String,
        @SerialName("wallet_funding") val walletFunding: WalletFunding?,
        @SerialName("note") val note: NoteDTO?
    )

    /**
     * Only the selected source account id has a default, so it may be absent from the JSON; every
     * other key is required when decoding. The keypad amount needs BigDecimalSerializer because
     * kotlinx.serialization has no built-in BigDecimal support.
     */
    @Serializable
    data class Detail(
        @SerialName("selected_source_account_id") val selectedSourceAccountId: String? = null,
        @SerialName("selected_destination_account_id") val selectedDestinationAccountId: String,
        @SerialName("page_title") val pageTitle: String,
        @SerialName("cta_text") val ctaText: String,
        @SerialName("add_note_cta_text") val addNoteCtaText: String,
        @SerialName("unselected_balance_text") val unselectedBalanceText: String,
        @SerialName("keypad_page_title") val keypadPageTitle: String,
        @SerialName("keypad_cta_text") val keypadCtaText: String,
        @Serializable(with = BigDecimalSerializer::class)
        @SerialName("keypad_allowed_amount") val keypadAllowedAmount: BigDecimal,
        @SerialName("source_page_title") val sourcePageTitle: String,
        @SerialName("destination_page_title") val destinationPageTitle: String,
        @SerialName("source") val source: Source,
        @SerialName("destination") val destination: Destination
    )
}
