/*
 * Wraps the controller's onAccountCardSelected as a Function1 of nullable AccountCardModel through
 * delegation.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountCardModel

internal class ExternalAccountCardFunction(receiver: HomePageController) :
    Function1<AccountCardModel?, Unit> by receiver::onAccountCardSelected
