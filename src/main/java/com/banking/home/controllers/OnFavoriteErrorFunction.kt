package com.banking.home.controllers

import com.banking.core.models.response.AccountsResponseModel

/**
 * Delegates Function1 to showFavAccountsErrorMsg, passing the AccountsResponseModel on unchanged.
 */
internal class OnFavoriteErrorFunction(receiver: HomePageController) :
    Function1<AccountsResponseModel, Unit> by receiver::showFavAccountsErrorMsg
