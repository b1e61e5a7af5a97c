/*
 * Fetches crypto price history for a lookback period and records the outcome in
 * CryptoTradeStateManager. fetchHistoricalData marks the state as loading and sends the command
 * through RequestManager. In the reply callback it clears loading and stores one of three results:
 * Error with the reply's error text, NoValue when no prices came back, or Success with the parsed
 * model.
 */
package domain

import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.network.RequestManager
import com.banking.nydig.flow.tradedashboard.model.CryptoHistoricalValueResponse
import com.banking.nydig.network.commands.GetCryptoHistoricalDataCommand
import com.banking.nydig.network.commands.GetCryptoHistoricalDataCommand.CryptoHistoricalDataLookbackEnum
import com.banking.nydig.network.models.response.trading.CryptoHistoricalDataResponseModel
import com.google.gson.Gson
import state.CryptoTradeStateManager

/** Asks the bank for the price history and puts the answer (or its failure) into the trade state. */
class CryptoHistoricalInteractor(private val state: CryptoTradeStateManager) {
    fun fetchHistoricalData(lookback: CryptoHistoricalDataLookbackEnum) {
        state.setLoading(true)
        RequestManager.send(GetCryptoHistoricalDataCommand(lookback)) { message ->
            state.setLoading(false)
            state.setHistoricalValue(
                if (message.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
                    CryptoHistoricalValueResponse.Error(message.data?.getString(RequestManager.KEY_ERROR))
                } else {
                    val data = Gson().fromJson(message.obj as String, CryptoHistoricalDataResponseModel::class.java)
                    // A null or empty prices list becomes NoValue rather than Success.
                    if (data.prices.isNullOrEmpty()) CryptoHistoricalValueResponse.NoValue else CryptoHistoricalValueResponse.Success(data)
                }
            )
        }
    }
}
