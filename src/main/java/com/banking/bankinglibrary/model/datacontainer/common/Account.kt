package com.banking.bankinglibrary.model.datacontainer.common

/** One of the signed-in user's accounts. */
open class Account(
    var id: String = "",
    var accountNumber: String = "",
    var name: String = "",
    var accountType: AccountTypeEnum = AccountTypeEnum.CHECKING,
) {
    /** The account number as shown beside its name: its last four digits. */
    fun getDisplayAccNumber(): String = "••" + accountNumber.takeLast(4)

    enum class AccountTypeEnum { CHECKING, SAVINGS }
}
