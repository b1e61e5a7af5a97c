package me.greenlight.movemoney.v3.transfer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

object TransferMoneyDTO {

    // The "display_type" field picks which disclaimer variant is decoded.
    @Serializable
    @JsonClassDiscriminator("display_type")
    sealed interface Disclaimer {
        /**
         * Shared by every variant, so callers can decide whether to allow the transfer without
         * checking the subtype.
         */
        val allowsTransfer: Boolean
        val style: String

        /**
         * For AMOUNT, message is decoded from the "title" key; description and url may be null.
         */
        @Serializable
        @SerialName("AMOUNT")
        data class Amount(
            override val style: String,
            @SerialName("allows_transfer")
            override val allowsTransfer: Boolean,
            val icon: String,
            @SerialName("title")
            val message: String,
            val description: String?,
            val url: String?
        ) : Disclaimer

        /**
         * For STANDARD, message is decoded from "error_message", so both variants expose the same
         * message property.
         */
        @Serializable
        @SerialName("STANDARD")
        data class Standard(
            override val style: String,
            @SerialName("allows_transfer")
            override val allowsTransfer: Boolean,
            val icon: String,
            @SerialName("error_message")
            val message: String,
            @SerialName("link_text")
            val linkText: String?,
            val link: String?
        ) : Disclaimer
    }
}
