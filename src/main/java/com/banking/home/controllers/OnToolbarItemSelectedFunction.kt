/*
 * Passes a HomePageToolbar.ToolbarItem to the matching onToolbarItemSelected overload on the
 * controller.
 */
package com.banking.home.controllers

import com.banking.home.ui.HomePageToolbar

internal class OnToolbarItemSelectedFunction(receiver: HomePageController) :
    Function1<HomePageToolbar.ToolbarItem, Unit> by receiver::onToolbarItemSelected
