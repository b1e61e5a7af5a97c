package com.banking.nydig.flow.tradedashboard.model

import com.banking.nydig.network.models.response.trading.CryptoHistoricalDataResponseModel

/** Where the price history stands: not asked yet, none, failed, or loaded. */
sealed class CryptoHistoricalValueResponse {
    object NotInitialized : CryptoHistoricalValueResponse()
    object NoValue : CryptoHistoricalValueResponse()
    class Error(val message: String?) : CryptoHistoricalValueResponse()
    class Success(val cryptoHistoricalData: CryptoHistoricalDataResponseModel) : CryptoHistoricalValueResponse()
}
