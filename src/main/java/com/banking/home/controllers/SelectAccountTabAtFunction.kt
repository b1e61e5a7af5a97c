/*
 * Forwards an Int to the controller's updateOtherAccountsFavIcon through Function1 delegation.
 */
package com.banking.home.controllers

internal class SelectAccountTabAtFunction(receiver: HomePageController) :
    Function1<Int, Unit> by receiver::updateOtherAccountsFavIcon
