package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.BigDecimalSerializer

object TransferMoneyDTO {

    @Serializable
    data class SubmitTransferRequest(
        private val amount: Amount,
        private val source: Account,
        private val destination: Account,
        private val note: Note,
        private val walletFunding: WalletFunding,
        private val contingencyType: String,
        private val fundsType: FundsType
    ) {

        /**
         * Both fields are nullable but have no defaults, so decoding needs each key present, even
         * as null.
         */
        @Serializable
        data class Note(
            @SerialName("message")
            val message: String?,
            @SerialName("image_uuid")
            val imageUuid: String?
        )

        /**
         * kotlinx.serialization has no built-in BigDecimal serializer, so value needs
         * BigDecimalSerializer.
         */
        @Serializable
        data class Amount(
            @SerialName("currency_code")
            val currencyCode: String,
            @SerialName("value")
            @Serializable(with = BigDecimalSerializer::class)
            val value: BigDecimal
        )

        @Serializable
        data class WalletFunding(
            @SerialName("source")
            val source: Account,
            @SerialName("destination")
            val destination: Account,
            @SerialName("amount")
            val amount: Amount,
            @SerialName("contingency_type")
            val contingencyType: String
        )
    }

}
