package com.banking.bankinglibrary.model.JSON.navigation.item

import com.google.gson.annotations.SerializedName

/** One entry of the app's navigation (menu, tab bar) as the bank configures it. */
class Item(@SerializedName("featureId") private val featureId: String?) {
    fun getFeatureId(): String? = featureId
}
