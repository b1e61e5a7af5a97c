package com.banking.bankinglibrary.model.JSON.navigation.widget;

import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;

/** A part of a navigation screen as the bank configures it: its kind and the screens (tags) it is on. */
public class Widget {
    public enum Type { NAVIGATION_LIST, QUICK_ACTION_BAR, NOTE }

    @SerializedName("type")
    private Type type;
    @SerializedName("tags")
    private List<String> tags;

    public Type getType() {
        return type;
    }

    public List<String> getTags() {
        return tags == null ? Collections.<String>emptyList() : tags;
    }
}
