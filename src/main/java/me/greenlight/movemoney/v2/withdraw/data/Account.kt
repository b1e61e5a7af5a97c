/*
 * Models the accounts in a withdrawal flow as a sealed hierarchy that kotlinx.serialization
 * decodes polymorphically, picking each concrete class by its SerialName. Sources and destinations
 * share id, image, name and selectable. Prepaid is always selectable, while Bank takes
 * selectability and its optional texts from decoded fields.
 */
package me.greenlight.movemoney.v2.withdraw.data

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
sealed interface Account {
    val id: String
    val image: Image
    val name: String
    val selectable: Boolean

    @Serializable
    sealed interface Destination : Account {
        val availableAmountTitle: String
        val balance: Balance
        val detailsText: String
        val number: String
    }

    @Serializable
    sealed interface Source : Account

    @Serializable
    @SerialName("PREPAID_PARENT_ACCOUNT")
    data class Prepaid(
        override val id: String,
        override val image: Image,
        override val name: String,
    ) : Source {

        /**
         * Fixed true because Prepaid has no decoded field that could disable it.
         */
        override val selectable: Boolean
            get() = true
    }

    @Serializable
    @SerialName("BANK_ACCOUNT")
    data class Bank(
        override val id: String,
        override val image: Image,
        override val name: String,
        override val number: String,
        @SerialName("eligible_balance") override val balance: Balance,
        val details: String?,
        @SerialName("available_text")
        val availableText: String?,
        val status: Status,
        @SerialName("is_selectable")
        val isSelectable: Boolean,
    ) : Destination {

        /**
         * A null available_text becomes an empty string, so callers of Destination never handle
         * null.
         */
        override val availableAmountTitle: String
            get() = availableText ?: ""

        override val detailsText: String
            get() = details ?: ""

        override val selectable: Boolean
            get() = isSelectable
    }

    @Serializable
    enum class Status {

        @SerialName("ACTIVE")
        Active,

        @SerialName("INACTIVE")
        Inactive
    }

    /**
     * Images are decoded polymorphically by their own serial names, and every Avatar field may be
     * null.
     */
    @Serializable
    sealed interface Image {

        @Serializable
        @SerialName("AVATAR")
        data class Avatar(
            val url: String?,
            @SerialName("first_name")
            val firstName: String?,
            @SerialName("last_name")
            val lastName: String?
        ) : Image

        @Serializable
        @SerialName("ICON")
        data class Icon(
            val name: String
        ) : Image

        @Serializable
        @SerialName("ILLUSTRATION")
        data class Illustration(
            val name: String
        ) : Image
    }

    /**
     * The amount stays the string received, paired with its currency code, and is never parsed
     * here.
     */
    @Serializable
    data class Balance(
        val value: String,
        @SerialName("currency_code")
        val currency: String,
    )
}
