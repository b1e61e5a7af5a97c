/*
 * Backs the deposit screen: the current deposit, its items, header strings, the selected item
 * index, and deletions. getAccount and getItems build LiveData from DepositModel's accounts
 * through switchMap on first use. Both header getters dereference selectedAccount, so getAccount
 * must run before them or they throw. Deletions on a remote account go through
 * RemoteDepositService first and reach DepositModel only on success; local accounts are changed in
 * the model directly. The delete callback and getCurrentItem each pull the selected index back
 * within item range.
 */
package app.deposit

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.alvetec.rdcframework.R
import com.alvetec.rdcframework.model.Deposit
import com.alvetec.rdcframework.model.DepositItem
import com.alvetec.rdcframework.model.DepositModel
import com.alvetec.rdcframework.network.RemoteDepositService
import com.alvetec.rdcframework.utility.EventManager
import com.alvetec.rdcframework.views.ThemeSettings
import accounts.AccountPickerItem
import settings.SettingsHelper

class DepositViewModel: ViewModel()  {

    /**
     * Null until getAccount() runs; addItem, the header getters and the delete methods dereference
     * it with !! and throw before then.
     */
    var selectedAccount: LiveData<Deposit>? = null

    fun getAccount(): LiveData<Deposit>? {
        if (selectedAccount == null) {
            val model = DepositModel.instance
            // Each new accounts value swaps the source to that account's deposit LiveData; a null
            // account maps to no source.
            selectedAccount = model.accounts.switchMap { depositAccount -> mapAccountToDeposit(model, depositAccount) }
        }
        return selectedAccount
    }

    /**
     * Starts at 0, so the first item counts as selected before any user choice.
     */
    private var selectedIndex: MutableLiveData<Int> = MutableLiveData(0)
    private var items: LiveData<List<DepositItem>>? = null

    fun getItems(): LiveData<List<DepositItem>>? {
        if (items == null) {
            val model = DepositModel.instance
            // Same pattern as getAccount, but yields the item list for the current account.
            items = model.accounts.switchMap { depositAccount -> mapAccountToItems(model, depositAccount) }
        }
        return items
    }

    /**
     * Created once by getItemsHeader and written by both of its source observers.
     */
    var itemsHeader: MediatorLiveData<String>? = null

    /**
     * Each call creates a new mapped LiveData rather than reusing one.
     */
    fun getAccountHeader(context: Context): LiveData<String> {
        return selectedAccount!!.map { input -> buildAccountHeader(context, input) }
    }

    /**
     * The header is recomputed when either the index or the deposit changes; e.g. index 2 of a
     * 5-item deposit passes 3 and 5, a 1-based position. The context from the first call is kept
     * for every later update.
     */
    fun getItemsHeader(context: Context): LiveData<String> {
        if (null == itemsHeader) {
            itemsHeader = MediatorLiveData()

            itemsHeader!!.addSource(getSelectedIndex(), object: Observer<Int>{
                override fun onChanged(selected: Int) {
                    // With no deposit loaded yet, the single-item header is shown instead of a
                    // position.
                    if (getAccountData(this@DepositViewModel)?.value == null) {
                        getHeaderData(this@DepositViewModel)!!.value = context.getString(R.string.rdc_items_header_single)
                    } else {
                        getHeaderData(this@DepositViewModel)!!.value = context.getString(R.string.rdc_items_header,
                                selected + 1,
                                getAccountData(this@DepositViewModel)!!.value!!.items!!.size)
                    }
                }
            })
            itemsHeader!!.addSource(selectedAccount!!, object: Observer<Deposit?> {
                override fun onChanged(account: Deposit?) {
                    // A missing index or a null deposit both fall back to the single-item header.
                    if (getSelectedIndex().value == null || account == null) {
                        getHeaderData(this@DepositViewModel)!!.value = context.getString(R.string.rdc_items_header_single)
                    } else {
                        getHeaderData(this@DepositViewModel)!!.value = context.getString(R.string.rdc_items_header,
                                getSelectedIndex().value!! + 1,
                                account.items!!.size)
                    }
                }
            })
        }
        return itemsHeader!!
    }

    fun getSelectedIndex(): LiveData<Int> {
        return selectedIndex
    }

    /**
     * Skips posting when the value equals the current one; the comparison is against the current
     * value, not one still pending.
     */
    fun postSelectedIndex(value: Int) {
        val v = getSelectedIndex().getValue()
        if (v == null || value != v!!) {
            selectedIndex!!.postValue(value)
        }
    }

    /**
     * setValue updates synchronously, and LiveData requires this on the main thread.
     */
    fun setSelectedIndex(value: Int) {
        val v = getSelectedIndex().getValue()
        if (v == null || value != v!!) {
            selectedIndex!!.value = value
        }
    }

    /**
     * Records the event and sets the tooltip flag before adding; throws if no deposit is loaded.
     */
    fun addItem() {
        EventManager.instance.track(EventManager.RDCUserEvents.addItem)
        val model = DepositModel.instance
        SettingsHelper.instance.setFlag(model.settings, "settings.deposit.showAddItemTooltip")

        val depositAccount = selectedAccount!!.value
        model.addItemTo(depositAccount!!)
    }

    /**
     * Returns early with no deposit loaded. Otherwise the deposit is deleted either
     * remotely-then-locally or locally at once.
     */
    fun deleteDeposit() {
        if (selectedAccount?.value == null) {
            return
        }

        val model = DepositModel.instance
        val depositAccount = model.accounts.value

        if (model.isLogging) {
            val s = String.format("DepositViewModel: deleteDeposit %d", selectedAccount!!.value!!.id)
        }

        if (depositAccount != null && depositAccount.isRemote) {
            // Only a positive id goes to the server; e.g. a deposit with id 0 on a remote account
            // is deleted locally with no request.
            if (selectedAccount!!.value!!.id > 0) {
                val deposit = selectedAccount!!.value!!
                RemoteDepositService.instance.removeDeposit(deposit, object: RemoteDepositService.OperationCallback {
                    override fun onSuccess() {
                        if (model.isLogging) {
                            String.format("DepositViewModel: deleteDeposit success %d", getAccountData(this@DepositViewModel)!!.value!!.id)
                        }
                        // Deletes the deposit that was current when the request was sent, not the
                        // one selected at callback time.
                        model.deleteDeposit(deposit)
                    }

                    // On error nothing is deleted locally, so the deposit stays in the model.
                    override fun onError(error: Exception) {
                    }
                })
                return
            }
        }
        model.deleteDeposit(selectedAccount!!.value!!)
    }

    /**
     * Needs both this view model's deposit and the model's selected account. Removing the only
     * remaining item deletes the whole deposit instead.
     */
    fun deleteDepositItem(item: DepositItem) {
        val model = DepositModel.instance
        val depositAccount = model.selectedAccount.value
        if (selectedAccount!!.value == null || depositAccount == null) {
            return
        }

        if (model.isLogging) {
            String.format("DepositViewModel: deleteDepositItem %d", item.id)
        }
        if (selectedAccount!!.value!!.items!!.size == 1) {
            deleteDeposit()
            return
        }
        // Captured before deletion so the completion callback adjusts the selection relative to
        // the removed position.
        val deletedIndex = getSelectedIndex().value!!

        val c1 = object : DepositModel.DepositCallback {
                override fun onComplete() {
                    if (model.isLogging) {
                        String.format("DepositViewModel: deleteDepositItem completion handler %d deletedIndex=%d #items=%d", item.id, deletedIndex, getAccountData(this@DepositViewModel)!!.value!!.items!!.size)
                    }
                    // Moves back one when the removed index is at or past the last index of the
                    // count read here. For example, with deletedIndex 3 and 4 items reported, 3 >=
                    // 3, so index 2 is posted. Index 0 never moves.
                    if (deletedIndex > 0 && deletedIndex >= getAccountData(this@DepositViewModel)!!.value!!.items!!.size - 1) {
                        postSelectedIndex(deletedIndex - 1)
                    }
                }
            }

            // Local accounts delete from the model at once; remote ones wait for the server to
            // confirm.
            if (!depositAccount.isRemote) {
                getAccount()?.value?.let {
                    model.deleteItem(it, item, c1)
                }
            } else {
                if (model.isLogging) {
                    String.format("DepositViewModel: NetworkQueue sendDepositItemDelete %d", item.id)
                }
                RemoteDepositService.instance.removeDepositItem(selectedAccount!!.value, item, object: RemoteDepositService.OperationCallback {
                    override fun onSuccess() {
                        if (model.isLogging) {
                            String.format("DepositViewModel: deleteDepositItem calling DepositModel.deleteDepositItem %d", item.id)
                        }
                        // Uses the deposit current when the callback runs, unlike deleteDeposit,
                        // which holds the one captured at request time.
                        getAccount()?.value?.let {
                            model.deleteItem(it, item, c1)
                        }
                    }

                    override fun onError(error: Exception) {
                    }
                })
            }
    }

    /**
     * Returns null if the items or the index are not loaded, or if the list is empty. An
     * out-of-range index is logged, clamped to the last item and written back; e.g. index 5 with 3
     * items sets index 2 and returns that item.
     */
    fun getCurrentItem(): DepositItem? {
        val items = getItems()!!.getValue()
        if (items != null && getSelectedIndex().getValue() != null) {
            var item: DepositItem? = null
            if (getSelectedIndex().getValue()!! < items.size) {
                item = items.get(getSelectedIndex().getValue()!!)
            } else {
                val log = String.format("DepositViewModel: getCurrentItem INDEX OUT OF RANGE %d/%d", getSelectedIndex().getValue(), items.size)
                Log.w("RDCFramework", log)
                if (items.isEmpty()) return null
                setSelectedIndex(items.size - 1)
                item = items.get(getSelectedIndex().getValue()!!)
            }
            return item
        }
        return null
    }

    companion object {
        /**
         * A null account yields null, leaving the switchMap without a source.
         */
        private fun mapAccountToDeposit(model: DepositModel, depositAccount: AccountPickerItem?): LiveData<Deposit>? {
            if (model.isLogging) {
                val s = String.format("DepositViewModel: deposit switchMap apply depositAccount.member=%s", depositAccount?.member ?: "null")
            }
            return if (depositAccount != null) model.depositFor(depositAccount) else null
        }

        /**
         * Returns an empty string for a null deposit. itemCount both selects the plural form and
         * fills the count, and the formatted amount is added only when it is above zero.
         */
        private fun buildAccountHeader(context: Context, account: Deposit?): String {
            if (account == null) {
                return ""
            }
            val themeSettings = ThemeSettings.getInstance()
            return if (account.amount > 0.0)
                context.resources.getQuantityString(R.plurals.rdc_deposit_header, account.itemCount, account.itemCount, themeSettings.currencyFormat.format(account.amount))
            else
                context.resources.getQuantityString(R.plurals.rdc_deposit_header_no_amount, account.itemCount, account.itemCount)
        }

        private fun mapAccountToItems(model: DepositModel, depositAccount: AccountPickerItem?): LiveData<List<DepositItem>>? {
            if (model.isLogging) {
                val s = String.format("DepositViewModel: depositIItems switchMap apply depositAccount.member=%s", depositAccount?.member ?: "null")
            }
            return if (depositAccount != null) model.itemsFor(depositAccount) else null
        }

        /**
         * These accessors let the anonymous observers in getItemsHeader reach the view model's
         * fields.
         */
        private fun getAccountData(viewModel: DepositViewModel): LiveData<Deposit>? {
            return viewModel.selectedAccount
        }

        private fun getHeaderData(viewModel: DepositViewModel): MediatorLiveData<String>? {
            return viewModel.itemsHeader
        }
    }
}
