/*
 * Forwards each ActionModel to the bound controller's onAccountWidgetUtilityCardSelected by
 * delegating Function1.
 */
package com.banking.home.controllers

import com.banking.core.models.response.ActionModel

internal class OnAccountUtilityActionFunction(receiver: HomePageController) :
    Function1<ActionModel, Unit> by receiver::onAccountWidgetUtilityCardSelected
