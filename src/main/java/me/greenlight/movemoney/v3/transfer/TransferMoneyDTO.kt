package me.greenlight.movemoney.v3.transfer

import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.EventMetadataDTO

/**
 * Groups the transfer DTOs. In Account, every field with a default may be absent from the payload
 * and then deserializes to null or an empty list.
 */
object TransferMoneyDTO {

    /**
     * A value for Account.type. Since type is a plain String, any other value still deserializes.
     */
    const val BankAccountType = "BANK_ACCOUNT"

    // An account that money can be moved from or to, with the data shown for it on the
    // selection and summary screens and its transfer limits.
    @Serializable
    data class Account(
        val id: String,
        val type: String,
        val summaryScreen: SummaryScreenItemData,
        val selectionScreen: SelectionScreenItemData,
        val selectable: Boolean,
        val isExternal: Boolean,
        val status: String? = null,
        val balance: AmountDTO? = null,
        val instantFundsLimit: Limit? = null,
        val goodFundsLimit: Limit? = null,
        val minimumLoadLimit: Limit? = null,
        val maximumWithdrawalLimit: Limit? = null,
        val maximumTransferLimit: Limit? = null,
        val maximumDepositLimit: Limit? = null,
        val plaid: Plaid? = null,
        val disclaimers: List<Disclaimer> = emptyList(),
        val childCardId: String? = null,
        val eventMetadata: EventMetadataDTO? = null,
    )

}
