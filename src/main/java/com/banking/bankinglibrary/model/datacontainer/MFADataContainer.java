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
