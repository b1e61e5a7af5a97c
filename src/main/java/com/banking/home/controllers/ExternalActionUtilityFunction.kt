/*
 * Each invoke forwards the ActionUtilityModel to the controller's onActionLinkSelected through
 * delegation.
 */
package com.banking.home.controllers

import com.banking.accounts.models.ActionUtilityModel

internal class ExternalActionUtilityFunction(receiver: HomePageController) :
    Function1<ActionUtilityModel, Unit> by receiver::onActionLinkSelected
