package com.banking.home.controllers

import com.banking.accounts.models.IconTitleIconModel

/**
 * Uses the same onFavoriteIconSelected handler as ExternalFavoriteIconFunction, so the source list
 * is indistinguishable.
 */
internal class InternalFavoriteIconFunction(receiver: HomePageController) :
    Function1<IconTitleIconModel, Unit> by receiver::onFavoriteIconSelected
