package me.greenlight.movemoney.v3.transfer

import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.ImageDTO
import me.greenlight.movemoney.v2.data.FundsType

object TransferMoneyDTO {
    @Serializable
    data class Section(
        val title: String,
        val items: List<Account>
    )

    /**
     * Only title is required; the other keys may be absent.
     */
    @Serializable
    data class SelectionScreenItemData(
        val title: String,
        val subtitle: String? = null,
        val badge: ItemBadge? = null,
        val image: ImageDTO? = null
    )

    /**
     * Nullable fields have no defaults, so every key must appear when decoded, even as null.
     */
    @Serializable
    data class SubmitTransferRequest(
        val amount: Amount,
        val source: Account,
        val destination: Account,
        val note: Note?,
        val walletFunding: WalletFunding?,
        val contingencyType: String?,
        val fundsType: FundsType?,
    )

}
