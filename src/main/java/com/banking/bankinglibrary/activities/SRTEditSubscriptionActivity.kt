/*
 * Builds a RecyclerView with ScheduleTransferAdapter. The adapter's layout depends on whether the
 * modern UI is on for transfers. onCreate also shows progress and sends ScheduledTransfersInfoObj.
 * On a successful reply, the subscriptions are read from BankingDataManager, wrapped as
 * ScheduledTransferViewModel, sorted by type and submitted to the adapter. A failed reply shows a
 * generic alert instead. Tapping a row opens a dialog built from SRTDetailsViewModel. The other
 * TransferActionListener callbacks do nothing.
 */
package com.banking.bankinglibrary.activities

import android.os.Bundle
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.controller.IFSActivityController
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionsDataContainer
import com.banking.bankinglibrary.model.request.beans.ScheduledTransfersInfoObj
import com.banking.bankinglibrary.navigation.StaticNavigationItem
import com.banking.bankinglibrary.network.RequestManager
import com.banking.bankinglibrary.utils.AppConstants
import com.banking.bankinglibrary.utils.Utils
import com.banking.bankinglibrary.viewmodel.SRTDetailsViewModel
import com.banking.bankinglibrary.viewmodel.ScheduledTransferViewModel
import com.banking.bankinglibrary.viewmodel.TransferViewModel
import data.BankingDataManager
import transfers.schedule.ui.ScheduleTransferAdapter
import transfers.schedule.ui.TransferActionListener

/**
 * The user's scheduled transfers as the bank sends them (request 1050): those still due, then the
 * expired ones, under their headers. A row shows that transfer's details.
 */
class SRTEditSubscriptionActivity : IFSActivityController(), NetworkEventListener, TransferActionListener {
    /**
     * Set at the start of onCreate, before the list is built and the request is sent, so
     * onNetworkMessage always finds it.
     */
    private lateinit var adapter: ScheduleTransferAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is passed twice: once as the context and once as the TransferActionListener
        // for row events.
        adapter = ScheduleTransferAdapter(this, this, Utils.isModernUiEnabledForFeature(StaticNavigationItem.TRANSFERS.id))
        setContentLayout(RecyclerView(this).also {
            it.id = R.id.scheduled_transfers_list
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }, false)
        actionBarManager.setTitleStr(getString(R.string.btn_scheduled_transfers))
        showProgress()
        // Sent only after the adapter exists, because the reply goes straight into it.
        RequestManager.send(ScheduledTransfersInfoObj(), this)
    }

    override fun onNetworkMessage(message: Message) {
        // Replies to other requests are ignored and leave the progress shown.
        if (message.arg2 != ScheduledTransfersInfoObj.REQUEST_SCHEDULED_TRANSFERS) return
        hideProgress()
        if (message.arg1 != NetworkEventListener.Status.STATUS_SUCCESS.code) {
            AlertDialog.Builder(this).setTitle(R.string.AlertTitle_Sorry).setMessage(R.string.AlertMessage_BackendServerError)
                .setPositiveButton(R.string.AlertButton_OK, null).show()
            return
        }
        // The container is looked up by its class's fully qualified name, the key it is stored
        // under.
        val container = BankingDataManager.getInstance().getDataContainer(SubscriptionsDataContainer::class.java.name) as SubscriptionsDataContainer
        // sortedBy is stable, so rows of the same type keep the order the bank sent them in. The
        // adapter takes a mutable list of nullable TransferViewModel, hence the final conversion.
        adapter.submitList(container.getSubscriptions().map(::ScheduledTransferViewModel).sortedBy { it.type }.toMutableList<TransferViewModel?>())
    }

    /** The transfer's details: from, to, amount, schedule, memo. */
    override fun onRowClick(transferItem: TransferViewModel) {
        // The cast holds for rows from this list, which is built only from
        // ScheduledTransferViewModel.
        val details = SRTDetailsViewModel.createLayoutDataView(AppConstants.SRTScreenMode.DETAILS, transferItem as ScheduledTransferViewModel)
        // Each entry becomes "Label: value extended", with null parts dropped. A value of 100.00
        // and a null extended value give "Amount: 100.00".
        val rows = details.transactionEntries.map { (label, entry) ->
            getString(label) + ": " + listOfNotNull(entry.value, entry.extendedValue).joinToString(" ")
        }
        AlertDialog.Builder(this).setTitle(details.title).setMessage(rows.joinToString("\n"))
            .setPositiveButton(R.string.AlertButton_OK, null).show()
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    override fun onRowLongClick(transferItem: TransferViewModel): Boolean = false

    // Removing a scheduled transfer is not offered here: rows keep their remove control hidden.
    override fun onRemoveClick(transferItem: TransferViewModel) {}

    /**
     * Swipe and dismiss events are ignored, so rows stay in the list.
     */
    override fun onItemSwiped(transferItem: TransferViewModel, position: Int) {}

    override fun onItemDismissed(transferItem: TransferViewModel, position: Int) {}
}
