/*
 * Delegates Function1 to showInternalAccountsMessage, passing the non-null AccountsViewModel
 * straight to the controller.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountsViewModel

internal class OnAccountsLoadedFunction(receiver: HomePageController) :
    Function1<AccountsViewModel, Unit> by receiver::showInternalAccountsMessage
