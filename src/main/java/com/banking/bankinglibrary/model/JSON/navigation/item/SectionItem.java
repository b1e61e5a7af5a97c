package com.banking.bankinglibrary.model.JSON.navigation.item;

import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;

/** A menu group of the navigation: it names the items it holds, by id (a landing page lists them). */
public class SectionItem extends Item {
    @SerializedName("itemIds")
    private List<String> itemIds;

    public SectionItem(String featureId) {
        super(featureId);
    }

    public List<String> getItemIds() {
        return itemIds == null ? Collections.<String>emptyList() : itemIds;
    }
}
