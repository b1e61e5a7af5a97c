/*
 * Decoded instant-funds content: title, message, two call-to-action labels, optional minimum-load
 * dialog, parent wallet instrument id and AccountDTO items.
 */
package me.greenlight.movemoney.v2.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map via SerialName; minimumLimitDialog reads minimum_load_dialog, and a missing
 * dialog or wallet id decodes as null or empty.
 */
@Serializable
data class InstantFunds(
    val title: String,
    val message: String,
    @SerialName("primary_cta_text")
    val primaryCtaText: String,
    @SerialName("secondary_cta_text")
    val secondaryCtaText: String,
    @SerialName("minimum_load_dialog")
    val minimumLimitDialog: MinimumLimitDialog? = null,
    @SerialName("parent_wallet_financial_instrument_id")
    val parentWalletFinancialInstrumentId: String = "",
    val items: List<AccountDTO>
)
