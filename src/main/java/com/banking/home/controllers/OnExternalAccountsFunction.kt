package com.banking.home.controllers

import com.banking.accounts.models.AccountsViewModel

/**
 * Forwards a nullable AccountsViewModel to the controller's showInternalAccounts method through
 * delegation.
 */
internal class OnExternalAccountsFunction(receiver: HomePageController) :
    Function1<AccountsViewModel?, Unit> by receiver::showInternalAccounts
