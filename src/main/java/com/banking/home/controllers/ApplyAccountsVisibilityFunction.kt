/*
 * Adapts HomePageController.updateInternalAccountsLoading into a Function1 over a nullable Boolean
 * by delegation.
 */
package com.banking.home.controllers

internal class ApplyAccountsVisibilityFunction(receiver: HomePageController) :
    Function1<Boolean?, Unit> by receiver::updateInternalAccountsLoading
