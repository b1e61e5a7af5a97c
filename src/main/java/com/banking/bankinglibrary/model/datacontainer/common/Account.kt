package com.banking.bankinglibrary.model.datacontainer.common

/** One of the signed-in user's accounts. */
open class Account(
    var id: String = "",
    var accountNumber: String = "",
    var name: String = "",
    var accountType: AccountTypeEnum = AccountTypeEnum.CHECKING,
) {
    enum class AccountTypeEnum { CHECKING, SAVINGS }
}
