/*
 * Function1 over a Boolean that forwards each value to the controller's resetExternalAccountsView.
 */
package com.banking.home.controllers

internal class RetryAccountsFunction(receiver: HomePageController) :
    Function1<Boolean, Unit> by receiver::resetExternalAccountsView
