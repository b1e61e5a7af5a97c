/*
 * Delegates a Function1 of Boolean to the bound controller's updateInternalAccountsView.
 */
package com.banking.home.controllers

internal class ShowAccountSectionsFunction(receiver: HomePageController) :
    Function1<Boolean, Unit> by receiver::updateInternalAccountsView
