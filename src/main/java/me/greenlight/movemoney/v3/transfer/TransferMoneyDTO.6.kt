package me.greenlight.movemoney.v3.transfer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.v2.data.FundsType

object TransferMoneyDTO {

    /**
     * The SerialName values fix the JSON keys, so renaming a Kotlin property leaves the wire
     * format unchanged.
     */
    @Serializable
    data class SubmitTransferRequest(
        @SerialName("amount")
        val amount: Amount,
        @SerialName("source")
        val source: Account,
        @SerialName("destination")
        val destination: Account,
        @SerialName("note")
        val note: Note?,
        @SerialName("wallet_funding")
        val walletFunding: WalletFunding?,
        @SerialName("contingency_type")
        val contingencyType: String?,
        @SerialName("funds_type")
        val fundsType: FundsType?,
    ) {
        /**
         * The same shape serves both source and destination, and id, name and type are all
         * non-null.
         */
        @Serializable
        data class Account(
            @SerialName("id")
            val id: String,
            @SerialName("name")
            val name: String,
            @SerialName("type")
            val type: String,
        )
    }
}
