/*
 * Exposes the deposit history for the selected account and controls a pull-to-refresh spinner
 * around a remote refresh. getHistory builds its LiveData from DepositModel's selected account on
 * the first call, caches it, and starts a refresh with no layout. refreshHistory locks the layout
 * while the request runs. A runnable posted to the app executor unlocks it again, whether the
 * refresh succeeds or fails.
 */
package app.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService
import accounts.AccountPickerItem
import executors.AppExecutors
import deposits.DepositRecord

class DepositHistoryViewModel: ViewModel() {

    /**
     * Sends the account and only the record's id to the service, and the callback may be null.
     */
    fun requestHistory(account: AccountPickerItem, history: DepositRecord, callback: RemoteDepositService.OperationCallback?) {
        RemoteDepositService.instance.fetchHistoryRecord(account, history.id, callback)
    }


    /**
     * Disabling the layout stops further swipe gestures from starting a second refresh while this
     * one is pending.
     */
    fun refreshHistory(swipeLayout: SwipeRefreshLayout?) {
        swipeLayout?.let {
            swipeLayout.isRefreshing = true
            swipeLayout.isEnabled = false
        }
        // Both outcomes post this same runnable, so the spinner is reset however the refresh ends;
        // with a null layout it does nothing.
        val runnable = Runnable {
            stopRefreshing(swipeLayout)
        }
        val callback = object: RemoteDepositService.OperationCallback {
            override fun onError(error: Exception) {
                AppExecutors.instance.executor.execute(runnable)
            }

            override fun onSuccess() {
                AppExecutors.instance.executor.execute(runnable)
            }

        }
        RemoteDepositService.instance.refresh(callback)
    }

    /**
     * Set on the first getHistory call and then reused, so it stays bound to whichever account was
     * selected at that moment.
     */
    private var historyLiveData: LiveData<List<DepositRecord>>? = null

    fun getHistory(): LiveData<List<DepositRecord>> {
        if (historyLiveData == null) {
            val model = DepositModel.instance
            val depositAccount = model.selectedAccount.value
            // Throws if no account has been selected yet.
            historyLiveData = model.historyFor(depositAccount!!)

            // A null layout means only the remote refresh runs and no spinner is touched.
            refreshHistory(null)
        }
        return historyLiveData!!
    }

    companion object {

        private fun stopRefreshing(swipeLayout: SwipeRefreshLayout?) {
            swipeLayout?.let {
                swipeLayout.isRefreshing = false
                swipeLayout.isEnabled = true
            }
        }
    }
}
