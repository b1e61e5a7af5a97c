package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.model.datacontainer.common.Account

/** Helpers of the transfer screens. */
object TransferUtils {
    /** How a payment to a loan beyond its instalment is applied; REGULAR is a plain transfer. */
    enum class LoanOverpaymentDisplayOption(private val label: Int) {
        REGULAR(R.string.transfer_type_regular),
        REDUCE_TERM(R.string.transfer_type_reduce_term),
        REDUCE_PAYMENT(R.string.transfer_type_reduce_payment);

        override fun toString(): String = Utils.getString(label)
    }

    @JvmStatic
    fun getAccountDisplayName(account: Account): String = account.name.ifEmpty { account.accountNumber }

    /** The bank's message shown with every transfer confirmation; empty for none. */
    @JvmStatic
    fun getConfirmationMessage(): String = Utils.getString(R.string.transfer_confirmation_message)
}
