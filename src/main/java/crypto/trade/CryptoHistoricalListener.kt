/*
 * Callbacks that CryptoHistoricalFragment implements and hands to its widget: reload, lookback
 * change, buy, sell, price info.
 */
package crypto.trade

import com.banking.nydig.network.commands.GetCryptoHistoricalDataCommand.CryptoHistoricalDataLookbackEnum

interface CryptoHistoricalListener {
    fun loadHistoricalData()
    fun onLookbackChanged(lookbackValue: CryptoHistoricalDataLookbackEnum)
    fun onBuyClicked()
    fun showPriceInfo()
    fun onSellClicked()
}
