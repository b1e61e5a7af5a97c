package com.banking.accounts.models

import android.os.Parcelable
import com.banking.core.models.response.AccountsResponseModel
import kotlinx.parcelize.Parcelize

/** A card of the accounts widget that the user picked (kept across recreation). */
@Parcelize
data class AccountCardModel(
    val accountFeatureCardModel: AccountsResponseModel.AccountFeatureCardModel,
    val isExternal: Boolean,
    val isFavorite: Boolean,
) : Parcelable
