/*
 * Forwards a nullable AccountsViewModel to the controller's showRegdd through delegation.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountsViewModel

internal class OnAccountsMessageFunction(receiver: HomePageController) :
    Function1<AccountsViewModel?, Unit> by receiver::showRegdd
