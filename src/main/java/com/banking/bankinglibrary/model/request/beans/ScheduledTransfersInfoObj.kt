/*
 * Fetches the user's scheduled transfers with a GET. On success it stores the answer in two
 * places: its recipients go to IntraFIRecipientsUtils for name lookups, and the whole container
 * goes to the data manager under its class name.
 */
package com.banking.bankinglibrary.model.request.beans

import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsUtils
import com.banking.bankinglibrary.model.datacontainer.subscription.SubscriptionsDataContainer
import com.google.gson.Gson
import data.BankingDataManager

/** The signed-in user's scheduled transfers, with the recipients they name (request 1050). */
class ScheduledTransfersInfoObj : BaseInfoObj(REQUEST_SCHEDULED_TRANSFERS) {
    override fun getPath(): String = "v1/transfers/scheduled"

    override fun onResponse(body: String) {
        val container = Gson().fromJson(body, SubscriptionsDataContainer::class.java)
        // A missing recipients list empties the cached one instead of leaving the previous names
        // in place.
        IntraFIRecipientsUtils.recipients = container.recipients.orEmpty()
        BankingDataManager.getInstance().setDataContainer(SubscriptionsDataContainer::class.java.name, container)
    }

    companion object {
        const val REQUEST_SCHEDULED_TRANSFERS = 1050
    }
}
