package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import com.google.gson.annotations.SerializedName;

/** Settings of the financial institution that apply across the app. */
public class FISpecificConfiguration {
    @SerializedName("appRatings")
    public AppRatings appRatings = new AppRatings();

    public static class AppRatings {
        @SerializedName("enabled")
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
