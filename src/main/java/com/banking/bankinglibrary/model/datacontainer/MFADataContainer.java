package com.banking.bankinglibrary.model.datacontainer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** What the bank answered to the log-in about the second factor (type, status, the user's contacts). */
public class MFADataContainer {
    @SerializedName("mfaType")
    private String mfaType = "";

    @SerializedName("mfaStatus")
    private String mfaStatus = "";

    @SerializedName("displayNumbers")
    private List<String> displayNumberList;

    /** The user's contacts for the second factor; an added or edited contact is put here too. */
    @SerializedName("contacts")
    public List<Contact> contacts = new java.util.ArrayList<>();

    /** One contact: the bank's id, PHONE or EMAIL, and its masked number or address. */
    public static class Contact {
        @SerializedName("id") public String id;
        @SerializedName("type") public String type;
        @SerializedName("displayName") public String displayName;

        public Contact(String id, String type, String displayName) {
            this.id = id;
            this.type = type;
            this.displayName = displayName;
        }
    }

    public String getMFAType() {
        return mfaType;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }

    public List<String> getDisplayNumberList() {
        return displayNumberList;
    }
}
