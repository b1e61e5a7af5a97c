/*
 * Sends money-movement analytics events through the Analytics instance passed to each call,
 * pairing a fixed event name with a property map built from the caller's values. The object holds
 * no state, so each call is one independent logEvent and call order only sets event order. Only
 * the load-limit and error-message events stamp the fixed source name.
 */
package me.greenlight.movemoney.v2.analytics

import java.math.BigDecimal
import me.greenlight.platform.foundation.Analytics

internal object MoneyMoveAnalytics {
    /**
     * Sent as the segment_source_name value. Only the load-limit and error-message events include
     * it.
     */
    private const val segmentSourceName = "android"
    private const val AddMoneyScreenViewed = "Add Money Screen Viewed"
    private const val UnifiedMoneyScreenViewed = "Unified Money Screen Viewed"
    private const val SendMoneyScreenViewed = "Send Money Screen Viewed"
    private const val MoveMoneyScreenViewed = "Move Money Screen Viewed"
    private const val CannedAmountSelected = "Canned Amount Selected"
    private const val LoadLimitExceeded = "Load Limit Exceeded"
    private const val MoneyMoveErrorMessageDisplayed = "Money Move Error Message Displayed"
    private const val PlaidReauthFlowTapped = "Plaid Reauth Flow Tapped"
    private const val WalletShortBottomSheetViewed = "Wallet Short Bottom Sheet Viewed"


    /**
     * Property keys used in the event maps. These are snake_case strings, while the event names
     * above are title-cased phrases.
     */
    private const val PropertySegmentSourceName = "segment_source_name"
    private const val PropertyFinancialInstrumentId = "financial_instrument_id"
    private const val PropertyLimitTypeBreached = "limit_type_breached"
    private const val PropertyLimitVelocityPeriodBreached = "limit_velocity_period_breached"
    private const val PropertyLimitAmountPeriodBreached = "limit_amount_period_breached"
    private const val PropertyLimitVelocityBreached = "limit_velocity_breached"
    private const val PropertyLimitAmountBreached = "limit_amount_breached"
    private const val PropertyFundingType = "funding_type"
    private const val PropertyLoadAmount = "load_amount"
    private const val PropertyCannedAmountSelected = "canned_amount_selected"
    private const val PropertyFundsType = "funds_type"
    private const val PropertyErrorType = "error_type"
    private const val PropertyErrorMessage = "error_message"
    private const val PropertyFlowType = "flow_type"



    /**
     * Logs the preset amount the user picked as a string, so its formatting is whatever the caller
     * passes. No source name is attached.
     */
    internal fun cannedAmountSelectedEvent(analytics: Analytics, amount: String) {
        analytics.logEvent(
            CannedAmountSelected,
            mapOf(PropertyCannedAmountSelected to amount)
        )
    }

    /**
     * Maps each of four screens to its viewed event with no properties. Any other MoneyMoveScreen
     * value falls to the else branch and logs nothing.
     */
    internal fun impressScreen(analytics: Analytics, screen: MoneyMoveScreen) {
        when (screen) {
            MoneyMoveScreen.AddScreen -> analytics.logEvent(
                AddMoneyScreenViewed
            )
            MoneyMoveScreen.SendScreen ->  analytics.logEvent(
                SendMoneyScreenViewed
            )
            MoneyMoveScreen.MoveScreen -> analytics.logEvent(
                MoveMoneyScreenViewed
            )
            MoneyMoveScreen.UnifiedScreen ->  analytics.logEvent(
                UnifiedMoneyScreenViewed
            )
            else -> Unit
        }
    }

    /**
     * Records a breached load limit with eight properties: the fixed source name plus the seven
     * caller values. Every limit detail arrives already formatted as a string.
     */
    internal fun loadLimitExceededEvent(
        analytics: Analytics,
        financialInstrumentId: String,
        limitTypeBreached: String,
        limitVelocityPeriodBreached: String,
        limitAmountPeriodBreached: String,
        limitVelocityBreached: String,
        limitAmountBreached: String,
        fundingType: String,
        loadAmount: BigDecimal
    ) {
        // The amount goes in as a BigDecimal rather than text, so this map mixes String and
        // BigDecimal values.
        analytics.logEvent(
            LoadLimitExceeded,
            mapOf(
                PropertySegmentSourceName to segmentSourceName,
                PropertyFinancialInstrumentId to financialInstrumentId,
                PropertyLimitTypeBreached to limitTypeBreached,
                PropertyLimitVelocityPeriodBreached to limitVelocityPeriodBreached,
                PropertyLimitAmountPeriodBreached to limitAmountPeriodBreached,
                PropertyLimitVelocityBreached to limitVelocityBreached,
                PropertyLimitAmountBreached to limitAmountBreached,
                PropertyFundingType to fundingType,
                PropertyLoadAmount to loadAmount
            )
        )
    }

    /**
     * Logs a displayed error with its flow, instrument, funds and error details. errorMessage may
     * be null, and its entry is still put in the map with a null value.
     */
    internal fun moneyMoveErrorMessageDisplayedEvent(
        analytics: Analytics,
        flowType: String,
        financialInstrumentId: String,
        fundsType: String,
        errorType: String,
        errorMessage: String?
    ) {
        analytics.logEvent(
            MoneyMoveErrorMessageDisplayed,
            mapOf(
                PropertyFlowType to flowType,
                PropertySegmentSourceName to segmentSourceName,
                PropertyFinancialInstrumentId to financialInstrumentId,
                PropertyFundsType to fundsType,
                PropertyErrorType to errorType,
                PropertyErrorMessage to errorMessage
            )
        )
    }

    /**
     * Logs a tap on the Plaid reauthentication entry, with no properties.
     */
    internal fun plaidReauthFlowTappedEvent(analytics: Analytics) {
        analytics.logEvent(
            PlaidReauthFlowTapped
        )
    }

    /**
     * Logs that the wallet-short bottom sheet appeared, also without properties.
     */
    internal fun walletShortBottomSheetViewedEvent(analytics: Analytics) {
        analytics.logEvent(
            WalletShortBottomSheetViewed
        )
    }
}
