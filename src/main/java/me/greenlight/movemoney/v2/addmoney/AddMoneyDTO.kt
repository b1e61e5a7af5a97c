/*
 * Holds the kotlinx.serialization models for the add-money flow, with each snake_case wire key
 * mapped to a camelCase property through SerialName. Detail holds the page texts, the keypad
 * limit, the limits and the chosen source and destination, and it nests PlaidVerification.
 * SubmitRequest pairs a source and destination with an amount and the optional funding,
 * contingency and 3-D Secure fields.
 */
package me.greenlight.movemoney.v2.addmoney

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.BigDecimalSerializer
import me.greenlight.movemoney.v2.data.Destination
import me.greenlight.movemoney.v2.data.FundsType
import me.greenlight.movemoney.v2.data.OverallLimit
import me.greenlight.movemoney.v2.data.Source
import me.greenlight.movemoney.v2.data.SourceDestination

object AddMoneyDTO {

    /**
     * Properties without defaults are required keys, so decoding fails if one is absent. Only
     * selectedSourceAccountId and overallLimitsEligibility may be missing and become null.
     * keypadAllowedAmount names BigDecimalSerializer because kotlinx.serialization has no built-in
     * BigDecimal serializer. The property selectAccountPageTitle reads the key
     * account_selection_page_title.
     */
    @Serializable
    data class Detail(
        @SerialName("page_title") val pageTitle: String,
        @SerialName("selected_source_account_id") val selectedSourceAccountId: String? = null,
        @SerialName("selected_destination_account_id") val selectedDestinationAccountId: String,
        @SerialName("cta_text") val ctaText: String,
        @SerialName("keypad_page_title") val keypadPageTitle: String,
        @SerialName("keypad_cta_text") val keypadCtaText: String,
        @SerialName("disclaimer_text_instant_load") val disclaimerTextInstantLoad: String,
        @SerialName("disclaimer_text_good_funds_load") val disclaimerTextGoodFundsLoad: String,
        @SerialName("destination_selection_cta_text") val destinationSelectionCtaText: String,
        @SerialName("plaid_reverification") val plaidReverification: PlaidVerification,
        @SerialName("keypad_allowed_amount") @Serializable(with = BigDecimalSerializer::class) val keypadAllowedAmount: BigDecimal,
        @SerialName("unselected_balance_text") val unselectedBalanceText: String,
        @SerialName("user_has_verified_or_auth_req_funding_source") val userHasVerifiedOrAuthReqFundingSource: Boolean,
        @SerialName("overall_limits_eligibility") val overallLimitsEligibility: List<OverallLimit>? = null,
        @SerialName("source") val source: Source,
        @SerialName("destination") val destination: Destination,
        @SerialName("account_selection_page_title") val selectAccountPageTitle: String,
    )

    /**
     * The nullable properties have no defaults, so callers must pass every argument, even when it
     * is null. The property threeDSAuthId is written under the key three_d_secure_id.
     */
    @Serializable
    data class SubmitRequest(
        @SerialName("source") val source: SourceDestination,
        @SerialName("destination") val destination: SourceDestination,
        @SerialName("amount") val amount: AmountDTO,
        @SerialName("child_card_id") val childCardId: String?,
        @SerialName("funds_type") val fundsType: FundsType?,
        @SerialName("contingency_type") val contingencyType: String?,
        @SerialName("nonce") val nonce: String?,
        @SerialName("three_d_secure_id") val threeDSAuthId: String?,
    )

    /**
     * Decoded from Detail's plaid_reverification key, and all four strings must be present.
     */
    @Serializable
    data class PlaidVerification(
        @SerialName("title") val title: String,
        @SerialName("message") val message: String,
        @SerialName("cta1_text") val cta1Text: String,
        @SerialName("cta2_text") val cta2Text: String
    )
}
