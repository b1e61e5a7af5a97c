/*
 * Function1 that hands a non-null AccountsViewModel to the controller's
 * showExternalAccountsMessage.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountsViewModel

internal class OnInitialAccountsFunction(receiver: HomePageController) :
    Function1<AccountsViewModel, Unit> by receiver::showExternalAccountsMessage
