package com.banking.bankinglibrary.model.JSON.navigation.item;

import com.google.gson.annotations.SerializedName;

/** One entry of the app's navigation (menu, tab bar) as the bank configures it. */
public class Item {
    @SerializedName("featureId")
    private String featureId;

    public Item(String featureId) {
        this.featureId = featureId;
    }

    public String getFeatureId() {
        return featureId;
    }
}
