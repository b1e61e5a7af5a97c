package com.banking.nydig.network.models.response.trading

/** The prices of the asset over the asked period, oldest first. */
class CryptoHistoricalDataResponseModel(val prices: List<PricePoint>? = null) {
    /** [time] in milliseconds since the epoch; [price] in dollars. */
    class PricePoint(val time: Long = 0, val price: Double = 0.0)
}
