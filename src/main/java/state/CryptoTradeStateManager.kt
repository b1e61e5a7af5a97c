/*
 * Holds the trade screens' price history and loading flag as LiveData, starting at NotInitialized
 * and false. The interactor is created with this manager and writes through the setters. Screens
 * observe the read-only getters.
 */
package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.banking.nydig.flow.tradedashboard.model.CryptoHistoricalValueResponse
import domain.CryptoHistoricalInteractor

/** The trade screens' state: the price history and whether it is loading; its interactor fills them. */
class CryptoTradeStateManager {
    private val historicalValue = MutableLiveData<CryptoHistoricalValueResponse>(CryptoHistoricalValueResponse.NotInitialized)
    private val loadingState = MutableLiveData(false)
    private val interactor: CryptoHistoricalInteractor? = CryptoHistoricalInteractor(this)

    fun getInteractor(): CryptoHistoricalInteractor? = interactor
    fun getHistoricalValue(): LiveData<CryptoHistoricalValueResponse> = historicalValue
    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * LiveData.setValue must run on the main thread.
     */
    fun setHistoricalValue(value: CryptoHistoricalValueResponse) = historicalValue.setValue(value)
    fun setLoading(loading: Boolean) = loadingState.setValue(loading)
}
