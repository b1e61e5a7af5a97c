package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.datacontainer.billpay.AcceptDisclosureStatusDataContainer
import com.banking.bankinglibrary.model.datacontainer.billpay.DisclosuresDataContainer
import data.BankingDataManager

/** The bank's bill-pay answers, kept in the data manager by the requests that got them (by class name). */
object BillPayDataStore {
    /** The disclosures (request 1100); none while the bank has sent none. */
    @JvmStatic
    fun getDisclosuresData(): DisclosuresDataContainer =
        BankingDataManager.getInstance().getDataContainer(DisclosuresDataContainer::class.java.name) as? DisclosuresDataContainer
            ?: DisclosuresDataContainer()

    /** The answer to the last acceptance (request 1101). */
    @JvmStatic
    fun getAcceptDisclosureStatus(): AcceptDisclosureStatusDataContainer? =
        BankingDataManager.getInstance().getDataContainer(AcceptDisclosureStatusDataContainer::class.java.name) as? AcceptDisclosureStatusDataContainer
}
