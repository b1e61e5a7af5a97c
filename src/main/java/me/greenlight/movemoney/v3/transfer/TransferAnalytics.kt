/*
 * Turns transfer state (source and destination accounts, amount, disclaimers) into string labels
 * and sends them as MoneyMoveAnalytics events through the injected Analytics. The tracking methods
 * first work out the flow type and, where they use it, the funds type, then pass both into an
 * event call. Any missing value is sent as an empty string rather than null. The class keeps no
 * mutable state, so the tracking methods can be called in any order.
 */
package me.greenlight.movemoney.v3.transfer

import java.math.BigDecimal

import me.greenlight.movemoney.v2.analytics.MoneyMoveAnalytics
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO.Account
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO.Disclaimer
import me.greenlight.platform.foundation.Analytics

class TransferAnalytics(
    private val analytics: Analytics
) {

    /**
     * Branch order matters: an external source is checked before an external destination, so a
     * transfer with both sides external is reported as "add". "send" applies only when neither
     * side is external.
     */
    internal fun flowType(
        sourceAccount: Account?,
        destinationAccount: Account?
    ): String = when {
        sourceAccount?.isExternal == true -> "add"
        destinationAccount?.isExternal == true -> "withdraw"
        sourceAccount?.type == "PREPAID_PARENT_ACCOUNT" -> "send"
        else -> "move"
    }

    /**
     * Only the "add" flow gets an error type; for example, "withdraw" or "move" yields an empty
     * string.
     */
    internal fun errorType(flowType: String) = if (flowType == "add") "load_limit" else ""

    internal fun fundsType(
        amount: BigDecimal?,
        sourceAccount: Account?
    ): String {
        // The result is empty unless an amount is present and the source account is external.
        return if (amount == null || sourceAccount?.isExternal != true) {
            ""
        } else {
            val instantCap = sourceAccount.instantFundsLimit?.amount?.value
            val goodFundsCap = sourceAccount.goodFundsLimit?.amount?.value

            when {
                // The instant cap is checked first. With an instant cap of 100 and a good-funds
                // cap of 500, an amount of 50 gives "instant_funds", 300 gives "good_funds", and
                // 600 gives "".
                instantCap != null && amount <= instantCap -> "instant_funds"
                goodFundsCap != null && amount <= goodFundsCap -> "good_funds"
                else -> ""
            }
        }
    }

    internal fun trackErrorMessagesShown(
         amount: BigDecimal?,
         sourceAccount: Account?,
         destinationAccount: Account?,
         disclaimers: List<Disclaimer>
     ) {
         val flowType = flowType(sourceAccount, destinationAccount)
         val fundsType = fundsType(amount, sourceAccount)

         // One event is sent per Standard disclaimer; other disclaimer kinds are skipped, and an
         // empty list sends nothing.
         disclaimers.filterIsInstance<Disclaimer.Standard>()
             .forEach { standardMessage ->
                 MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
                     analytics,
                     flowType = flowType,
                     financialInstrumentId = sourceAccount?.id ?: "",
                     fundsType = fundsType,
                     errorType = errorType(flowType),
                     errorMessage = standardMessage.message
                 )
             }
     }

    internal fun trackInsufficientFundsError(sourceAccount: Account) {
        // With no destination passed, the flow can only be "add", "send" or "move", never
        // "withdraw".
        val flowType = flowType(sourceAccount, null)

        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            flowType = flowType,
            financialInstrumentId = sourceAccount.id,
            fundsType = "",
            errorType = "insufficient_funds",
            errorMessage = "Insufficient funds"
        )
    }

    internal fun trackLoadLimitExceededError(
        amount: BigDecimal,
        sourceAccount: Account
    ) {
        // Each absent metadata field, or absent metadata as a whole, is sent as an empty string.
        val eventMetadata = sourceAccount.eventMetadata
        MoneyMoveAnalytics.loadLimitExceededEvent(
            analytics,
            financialInstrumentId = sourceAccount.id,
            limitTypeBreached = eventMetadata?.limitTypeBreached ?: "",
            limitVelocityPeriodBreached = eventMetadata?.limitVelocityPeriodBreached ?: "",
            limitAmountPeriodBreached = eventMetadata?.limitAmountPeriodBreached ?: "",
            limitVelocityBreached = eventMetadata?.limitVelocityBreached ?: "",
            limitAmountBreached = eventMetadata?.limitAmountBreached ?: "",
            fundingType = eventMetadata?.fundingType ?: "",
            loadAmount = amount,
        )
    }

    internal fun trackTransferApiError(
        amount: BigDecimal,
        sourceAccount: Account,
        destinationAccount: Account,
        errorMessage: String
    ) {
        // Unlike trackErrorMessagesShown, the error type is always left blank here, even for the
        // "add" flow.
        val flowType = flowType(sourceAccount, destinationAccount)
        val fundsType = fundsType(amount, sourceAccount)

        MoneyMoveAnalytics.moneyMoveErrorMessageDisplayedEvent(
            analytics,
            flowType = flowType,
            financialInstrumentId = sourceAccount.id,
            fundsType = fundsType,
            errorType = "",
            errorMessage = errorMessage
        )
    }
}
