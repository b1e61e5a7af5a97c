/*
 * Function1 delegating to the bound controller's onActionLinkSelected, the same target
 * ExternalActionUtilityFunction uses.
 */
package com.banking.home.controllers

import com.banking.accounts.models.ActionUtilityModel

internal class InternalActionUtilityFunction(receiver: HomePageController) :
    Function1<ActionUtilityModel, Unit> by receiver::onActionLinkSelected
