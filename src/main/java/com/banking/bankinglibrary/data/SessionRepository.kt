/*
 * Holds the signed-in user's ids and accounts in memory and answers lookups over that account
 * list.
 */
package com.banking.bankinglibrary.data

import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.mobilecash.MobileCashEligibleAccount

/** The signed-in user: their ids and accounts, as log-in leaves them. */
class SessionRepository {
    /**
     * These values are empty until log-in sets them.
     */
    var customerId: String = ""
    var institutionUserId: String = ""
    var accounts: List<Account> = emptyList()

    fun getAccountByNumber(accountNumber: String): Account? = accounts.firstOrNull { it.accountNumber == accountNumber }

    fun getAccountsByType(type: Account.AccountTypeEnum): List<Account> = accounts.filter { it.accountType == type }

    /**
     * Keeps the order of the eligible accounts and drops any whose number the session list lacks,
     * so an empty session gives an empty list.
     */
    fun toAccounts(mobileCashAccounts: List<MobileCashEligibleAccount>): List<Account> =
        mobileCashAccounts.mapNotNull { getAccountByNumber(it.accountNumber) }
}
