/*
 * Passes an ActionModel to the controller's onToolbarItemSelected overload that takes ActionModel.
 */
package com.banking.home.controllers

import com.banking.core.models.response.ActionModel

internal class OnActionSelectedFunction(receiver: HomePageController) :
    Function1<ActionModel, Unit> by receiver::onToolbarItemSelected
