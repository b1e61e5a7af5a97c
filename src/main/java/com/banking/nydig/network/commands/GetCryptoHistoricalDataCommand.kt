package com.banking.nydig.network.commands

import com.banking.bankinglibrary.model.request.beans.BaseInfoObj

/** The crypto asset's price history over a lookback period, from the bank (request 1401). */
class GetCryptoHistoricalDataCommand(private val lookback: CryptoHistoricalDataLookbackEnum) : BaseInfoObj(REQUEST_CRYPTO_HISTORICAL_DATA) {
    enum class CryptoHistoricalDataLookbackEnum { DAY, WEEK, MONTH, YEAR }

    override fun getPath(): String = "v1/crypto/historical?lookback=${lookback.name}"

    companion object {
        const val REQUEST_CRYPTO_HISTORICAL_DATA = 1401
    }
}
