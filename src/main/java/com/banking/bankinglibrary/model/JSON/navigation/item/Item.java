package com.banking.bankinglibrary.model.JSON.navigation.item;

import android.widget.ImageView;
import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;

/** One entry of the app's navigation (menu, tab bar) as the bank configures it. */
public class Item {
    /** A feature of the app, a group of items (a landing page lists them), or a web link. */
    public enum Type { FEATURE, MENU_GROUP, LINK }

    @SerializedName("id")
    private String id;
    @SerializedName("featureId")
    private String featureId;
    @SerializedName("type")
    private Type type;
    @SerializedName("label")
    private LocalizationLabel label;
    @SerializedName("description")
    private LocalizationLabel description;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("speedBumpText")
    private LocalizationLabel speedBumpText;
    private int notificationCounter;

    public Item(String featureId) {
        this.featureId = featureId;
    }

    public String getId() {
        return id != null ? id : featureId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public Type getType() {
        return type != null ? type : Type.FEATURE;
    }

    /** The item's label in the user's language; its feature id when it has none. */
    public String fetchLabel() {
        return label != null ? label.getString() : featureId;
    }

    public LocalizationLabel getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    /** What the user confirms before the item opens (a speed bump); null when it opens at once. */
    public String getSpeedBumpText() {
        return speedBumpText != null ? speedBumpText.getString() : null;
    }

    public int getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(int notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    /** Shows the item's icon in [view] (nothing when it has none). */
    public void loadIcon(ImageView view) {
        if (iconUrl != null) {
            Glide.with(view.getContext().getApplicationContext()).load(iconUrl).into(view);
        }
    }
}
