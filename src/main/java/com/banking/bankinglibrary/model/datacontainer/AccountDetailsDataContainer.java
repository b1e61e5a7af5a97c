package com.banking.bankinglibrary.model.datacontainer;

/** The user's accounts as last fetched; with no-cache set, the next fetch bypasses any cached answer. */
public class AccountDetailsDataContainer {
    private boolean noCacheEnabled;

    public boolean isNoCacheEnabled() {
        return noCacheEnabled;
    }

    public void setNoCacheEnabled(boolean noCacheEnabled) {
        this.noCacheEnabled = noCacheEnabled;
    }
}
