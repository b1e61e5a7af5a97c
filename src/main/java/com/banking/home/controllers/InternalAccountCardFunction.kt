/*
 * Forwards nullable AccountCardModel invocations to onAccountCardSelected on the controller bound
 * at construction.
 */
package com.banking.home.controllers

import com.banking.accounts.models.AccountCardModel

internal class InternalAccountCardFunction(receiver: HomePageController) :
    Function1<AccountCardModel?, Unit> by receiver::onAccountCardSelected
