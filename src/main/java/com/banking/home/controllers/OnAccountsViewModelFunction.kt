/*
 * Function1 delegating nullable AccountsViewModel values to the controller's
 * showAccountsWidgetUtility.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountsViewModel

internal class OnAccountsViewModelFunction(receiver: HomePageController) :
    Function1<AccountsViewModel?, Unit> by receiver::showAccountsWidgetUtility
