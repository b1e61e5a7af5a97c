/*
 * Each invocation hands the AccountsResponseModel to the bound controller's showExternalAccounts
 * method.
 */
package com.banking.home.controllers

import com.banking.core.models.response.AccountsResponseModel

internal class OnAccountsResponseFunction(receiver: HomePageController) :
    Function1<AccountsResponseModel, Unit> by receiver::showExternalAccounts
