package accounts

import com.banking.bankinglibrary.model.datacontainer.common.Account

/** The number that identifies [account] at the bank. */
fun accountNumberOf(account: Account): String = account.accountNumber
