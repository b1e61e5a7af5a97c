package com.obvora.external.pulsate

import com.obvora.external.pulsate.common.PulsateCurrency

/**
 * A purchase reported to the backend as a custom event with its amount and currency.
 */
class PulsateRevenueEvent(
    val mEventName: String,
    val mAmount: Double,
    val mCurrency: PulsateCurrency
)
