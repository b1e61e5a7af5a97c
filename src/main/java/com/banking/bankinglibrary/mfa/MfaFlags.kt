package com.banking.bankinglibrary.mfa

import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import data.BankingDataManager

/** Flags of the second-factor flow, from the bank's last log-in answer. */
object MfaFlags {
    /** True when the user has no contact to send a code to yet, so one must be added first. */
    @JvmStatic
    fun isAddOptionRequired(): Boolean {
        val container = BankingDataManager.getInstance().getDataContainer(MFADataContainer::class.java.name) as? MFADataContainer
        return container?.getDisplayNumberList().isNullOrEmpty()
    }
}
