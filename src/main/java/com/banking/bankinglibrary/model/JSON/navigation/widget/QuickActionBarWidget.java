/*
 * Gson reads the bar's item ids, and the getter turns a missing list into an empty one, so callers
 * never get null.
 */
package com.banking.bankinglibrary.model.JSON.navigation.widget;

import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;

/** A bar of shortcut items (by id). */
public class QuickActionBarWidget extends Widget {
    @SerializedName("itemIds")
    private List<String> itemIds;

    public List<String> getItemIds() {
        return itemIds == null ? Collections.<String>emptyList() : itemIds;
    }
}
