/*
 * Gson reads a navigation-list widget's settings into nullable fields. Each getter replaces a
 * missing value with a fixed fallback, so callers get an empty id list, one column and no icons
 * instead of null.
 */
package com.banking.bankinglibrary.model.JSON.navigation.widget;

import com.google.gson.annotations.SerializedName;
import java.util.Collections;
import java.util.List;

/** A list of navigation items (by id), in one or two columns, with icons where [iconPosition] says. */
public class NavigationListWidget extends Widget {
    public enum ColumnCount { ONE_COLUMN, TWO_COLUMN }

    public enum IconPosition { ALL, ITEM, MENU_GROUP, NONE }

    @SerializedName("itemIds")
    private List<String> itemIds;
    /**
     * Gson reads an enum name it does not recognise as null, so an unknown value also falls back
     * in the getter.
     */
    @SerializedName("columnCount")
    private ColumnCount columnCount;
    @SerializedName("iconPosition")
    private IconPosition iconPosition;

    public List<String> getItemIds() {
        return itemIds == null ? Collections.<String>emptyList() : itemIds;
    }

    public ColumnCount getColumnCount() {
        return columnCount == null ? ColumnCount.ONE_COLUMN : columnCount;
    }

    public IconPosition getIconPosition() {
        return iconPosition == null ? IconPosition.NONE : iconPosition;
    }
}
