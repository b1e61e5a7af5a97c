package com.banking.bankinglibrary.utils

import com.banking.bankinglibrary.model.datacontainer.AccountDetailsDataContainer
import com.banking.bankinglibrary.model.datacontainer.common.Account
import com.banking.bankinglibrary.model.datacontainer.common.EpoxyToCBSAccountMapper
import data.BankingDataManager

/**
 * Finds the user's accounts in the data the bank answered with, and what the home page looks up
 * about them: the accounts background and which accounts open a partner's page.
 */
object AccountLookup {
    @JvmStatic
    fun getAccountDetailsDataContainer(): AccountDetailsDataContainer? =
        BankingDataManager.getInstance().getDataContainer(AccountDetailsDataContainer::class.java.name) as? AccountDetailsDataContainer

    /** The image behind the accounts, when the bank configures one (the app's own setting). */
    @JvmStatic
    fun getBackgroundImageUrl(): String? =
        Utils.getApplicationContext().getString(com.banking.R.string.accounts_background_url).ifBlank { null }

    /** An account held by an external broker opens the broker's page (single sign-on) instead of its history. */
    @JvmStatic
    fun requiresSso(account: Account): Boolean = !getSsoUrl(account).isNullOrBlank()

    @JvmStatic
    fun getSsoUrl(account: Account): String? = (account as? EpoxyToCBSAccountMapper)?.value("externalBroker") as String?

    /** The signed-in user's account with [id], as log-in and the home page leave them; null when unknown. */
    @JvmStatic
    fun getAccount(id: String?): Account? =
        com.banking.bankinglibrary.business.Repositories.instance.sessionRepository().accounts.firstOrNull { it.id == id }

    @JvmStatic
    fun getAccountById(id: String?): Account? = getAccount(id)

    /** Whether the scheduled-transfer list shows its section headers (the app's setting). */
    @JvmStatic
    fun isScheduleHeaderEnabled(): Boolean = Utils.getApplicationContext().resources.getBoolean(com.banking.R.bool.schedule_header_enabled)
}
