package me.greenlight.movemoney.v2.data

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.ImageDTO

/**
 * An account of the v2 flows (add, move, send money and the instant-funds cards). The JSON "type"
 * field picks the subtype by its SerialName, and type reads it back.
 */
@Serializable
sealed interface AccountDTO {
    val id: String
    val name: String
    val type: String
    val image: ImageDTO?
    val balance: AmountDTO?

    /** How an amount taken from this account is funded; null where the account is not a funding source. */
    fun getFundsType(amount: BigDecimal): FundsType? = null

    fun hasSufficientFunds(amount: BigDecimal): Boolean = true

    fun isBelowMinimumLoadLimit(amount: BigDecimal): Boolean = false

    /** An account holding money of the family, of which eligibleBalance may be moved. */
    sealed interface HasEligibleBalance : AccountDTO {
        val eligibleBalance: AmountDTO

        override fun hasSufficientFunds(amount: BigDecimal): Boolean = amount <= eligibleBalance.value
    }

    @Serializable
    @SerialName("PREPAID_PARENT_ACCOUNT")
    data class PrepaidParentAccount(
        override val id: String,
        override val name: String,
        override val image: ImageDTO? = null,
        override val balance: AmountDTO? = null,
        @SerialName("eligible_balance") override val eligibleBalance: AmountDTO,
        @SerialName("legacy_id") val legacyId: String? = null,
    ) : HasEligibleBalance {
        override val type: String get() = "PREPAID_PARENT_ACCOUNT"
    }

    @Serializable
    @SerialName("FAMILY_BALANCE")
    data class FamilyBalance(
        override val id: String,
        override val name: String,
        override val image: ImageDTO? = null,
        override val balance: AmountDTO? = null,
        @SerialName("eligible_balance") override val eligibleBalance: AmountDTO,
        @SerialName("child_card_id") val childCardId: String? = null,
    ) : HasEligibleBalance {
        override val type: String get() = "FAMILY_BALANCE"
    }

    @Serializable
    @SerialName("BANK_ACCOUNT")
    data class BankAccount(
        override val id: String,
        override val name: String,
        override val image: ImageDTO? = null,
        override val balance: AmountDTO? = null,
        val mask: String? = null,
        val status: String? = null,
    ) : AccountDTO {
        override val type: String get() = "BANK_ACCOUNT"

        override fun getFundsType(amount: BigDecimal): FundsType = FundsType.GOOD_FUNDS
    }

    /** A debit card: instant up to its instant-funds limit, good funds above it. */
    @Serializable
    @SerialName("EXTERNAL_FUNDING_SOURCE")
    data class ExternalFundingSource(
        override val id: String,
        override val name: String,
        override val image: ImageDTO? = null,
        override val balance: AmountDTO? = null,
        @SerialName("instant_funds_limit") val instantFundsLimit: AmountDTO? = null,
        @SerialName("minimum_load_limit") val minimumLoadLimit: AmountDTO? = null,
    ) : AccountDTO {
        override val type: String get() = "EXTERNAL_FUNDING_SOURCE"

        override fun getFundsType(amount: BigDecimal): FundsType =
            if (instantFundsLimit != null && amount <= instantFundsLimit.value) FundsType.INSTANT_FUNDS else FundsType.GOOD_FUNDS

        override fun isBelowMinimumLoadLimit(amount: BigDecimal): Boolean =
            minimumLoadLimit != null && amount < minimumLoadLimit.value
    }
}
