package com.banking.bankinglibrary.model.JSON.navigation.widget;

import com.banking.bankinglibrary.model.JSON.LocalizationLabel;
import com.google.gson.annotations.SerializedName;

/** A note under a navigation screen: a title and a text, each in the user's language. */
public class NoteWidget extends Widget {
    @SerializedName("label")
    private LocalizationLabel label;
    @SerializedName("description")
    private LocalizationLabel description;

    public LocalizationLabel getLabel() {
        return label;
    }

    public LocalizationLabel getDescription() {
        return description;
    }
}
