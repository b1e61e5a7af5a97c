package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer
import data.BankingDataManager

/** Finds the user's accounts in the data the bank answered with. */
object AccountLookup {
    @JvmStatic
    fun getAccountDetailsDataContainer(): AccountDetailsDataContainer? =
        BankingDataManager.getInstance().getDataContainer(AccountDetailsDataContainer::class.java.name) as? AccountDetailsDataContainer
}
