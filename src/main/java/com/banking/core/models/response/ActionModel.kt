package com.banking.core.models.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An action that the bank attaches to a card or a toolbar: the feature it opens, by its navigation ids. */
@Parcelize
data class ActionModel(
    val featureId: String? = null,
    val mobileId: String? = null,
    val label: String? = null,
) : Parcelable
