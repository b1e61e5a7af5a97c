package com.banking.bankinglibrary.viewmodel

import com.banking.bankinglibrary.model.datacontainer.common.Account

/** What an account row shows of [account]. */
class AccountViewModel(val account: Account) {
    val title: String
        get() = "${account.name} ${account.getDisplayAccNumber()}"
}
