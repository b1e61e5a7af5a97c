/*
 * Function1 that passes a nullable ErrorResponse to the controller's showInternalAccountsError
 * method.
 */
package com.banking.home.controllers

import com.banking.core.models.response.ErrorResponse

internal class OnAccountsErrorResponseFunction(receiver: HomePageController) :
    Function1<ErrorResponse?, Unit> by receiver::showInternalAccountsError
