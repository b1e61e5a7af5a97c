package com.alvetec.rdcframework.model

import accounts.AccountPickerItem

/**
 * The deposit being put together for one account. The id is the server's once it has one, 0
 * before.
 */
class Deposit(val account: AccountPickerItem) {
    var id: Long = 0L
    var items: MutableList<DepositItem>? = ArrayList()
    var memo: String? = null

    val amount: Double
        get() = items?.sumOf { it.amount } ?: 0.0

    val itemCount: Int
        get() = items?.size ?: 0

    /** Each item has both images and an amount. */
    val canSubmit: Boolean
        get() = itemCount > 0 && items!!.all { it.isFrontCaptured && it.isBackCaptured && it.amount > 0.0 }
}
