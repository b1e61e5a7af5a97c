/*
 * Receives a historical value response to display, and switches a loading indicator on or off.
 */
package crypto.trade

import com.banking.nydig.flow.tradedashboard.model.CryptoHistoricalValueResponse

interface CryptoHistoricalView {
    fun showHistoricalValue(cryptoHistoricalValueResponse: CryptoHistoricalValueResponse)
    fun setLoading(show: Boolean)
}
