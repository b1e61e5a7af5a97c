/*
 * Forwards an Int to the controller's updateFavAccountsFavIcon through Function1 delegation.
 */
package com.banking.home.controllers

internal class SelectAccountIndexFunction(receiver: HomePageController) :
    Function1<Int, Unit> by receiver::updateFavAccountsFavIcon
