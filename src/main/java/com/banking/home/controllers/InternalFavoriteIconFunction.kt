/*
 * Delegates to onFavoriteIconSelected, the same controller method that
 * ExternalFavoriteIconFunction uses.
 */
package com.banking.home.controllers

import accountsmodels.IconTitleIconModel

internal class InternalFavoriteIconFunction(receiver: HomePageController) :
    Function1<IconTitleIconModel, Unit> by receiver::onFavoriteIconSelected
