package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.JSON.userConfiguration.RDCConfiguration
import com.banking.bankinglibrary.model.datacontainer.RDC.RemoteDepositTransaction
import config.UserConfigurationStore

/** Ordering and switches of the deposit history. */
object HistorySortUtils {
    /** The history offers a choice of TIN profile (business users with several tax ids). */
    @JvmStatic
    fun isTinSelectionEnabled(): Boolean =
        UserConfigurationStore.get(RDCConfiguration::class.java).isTinSelectionEnabled ?: false

    /** Newest deposit first. */
    class TransactionDateComparator : Comparator<RemoteDepositTransaction> {
        override fun compare(a: RemoteDepositTransaction, b: RemoteDepositTransaction): Int = b.date.compareTo(a.date)
    }
}
