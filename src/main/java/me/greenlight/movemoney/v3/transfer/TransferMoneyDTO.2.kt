package me.greenlight.movemoney.v3.transfer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.EventMetadataDTO

/**
 * Holds no state and only groups the transfer DTO types under one name, as in
 * TransferMoneyDTO.Account.
 */
object TransferMoneyDTO {

    /**
     * The first six properties have no defaults, so decoding fails if any of their keys is absent.
     * The rest default to null or an empty list when missing, but an explicit JSON null for
     * disclaimers still fails because that list is non-nullable.
     */
    @Serializable
    data class Account(
        val id: String,
        val type: String,
        @SerialName("summary_screen")
        val summaryScreen: SummaryScreenItemData,
        @SerialName("selection_screen")
        val selectionScreen: SelectionScreenItemData,
        val selectable: Boolean,
        @SerialName("external")
        val isExternal: Boolean,
        // optional
        val status: String? = null,
        val balance: AmountDTO? = null,
        @SerialName("instant_funds_limit")
        val instantFundsLimit: Limit? = null,
        @SerialName("good_funds_limit")
        val goodFundsLimit: Limit? = null,
        @SerialName("minimum_load_limit")
        val minimumLoadLimit: Limit? = null,
        @SerialName("maximum_withdrawal_limit")
        val maximumWithdrawalLimit: Limit? = null,
        @SerialName("maximum_transfer_limit")
        val maximumTransferLimit: Limit? = null,
        @SerialName("maximum_deposit_limit")
        val maximumDepositLimit: Limit? = null,
        val plaid: Plaid? = null,
        val disclaimers: List<Disclaimer> = emptyList(),
        @SerialName("child_card_id")
        val childCardId: String? = null,
        @SerialName("event_metadata")
        val eventMetadata: EventMetadataDTO? = null,
    )

}
