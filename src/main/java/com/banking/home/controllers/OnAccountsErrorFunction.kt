/*
 * Forwards a possibly null ErrorResponse to the controller's showExternalAccountsError through
 * Function1 delegation.
 */
package com.banking.home.controllers

import com.banking.core.models.response.ErrorResponse

internal class OnAccountsErrorFunction(receiver: HomePageController) :
    Function1<ErrorResponse?, Unit> by receiver::showExternalAccountsError
