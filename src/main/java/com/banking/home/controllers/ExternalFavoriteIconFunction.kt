/*
 * Delegates Function1 invocation to the given controller's onFavoriteIconSelected for
 * IconTitleIconModel values.
 */
package com.banking.home.controllers

import accountsmodels.IconTitleIconModel

internal class ExternalFavoriteIconFunction(receiver: HomePageController) :
    Function1<IconTitleIconModel, Unit> by receiver::onFavoriteIconSelected
