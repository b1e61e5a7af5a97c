package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import com.google.gson.annotations.SerializedName;

/** Settings of the financial institution that apply across the app. */
public class FISpecificConfiguration {
    @SerializedName("appRatings")
    public AppRatings appRatings = new AppRatings();

    @SerializedName("otpMfaEnabled")
    private boolean otpMfaEnabled = true;

    /** The pages that show the FDIC banner (FdicPages names). */
    @SerializedName("fdicBannerPages")
    public java.util.List<String> fdicBannerPages = new java.util.ArrayList<>();

    @SerializedName("forgotLoginEnabled")
    public boolean forgotLoginEnabled;

    @SerializedName("fiContactInfo")
    public String fiContactInfo;

    /** The institution's support line. */
    @SerializedName("phone")
    public Phone phone = new Phone();

    @SerializedName("userProfile")
    public UserProfile userProfile = new UserProfile();

    @SerializedName("mfaEditOptionsEnabled")
    public boolean mfaEditOptionsEnabled;

    @SerializedName("mfaAddPhoneEnabled")
    public boolean mfaAddPhoneEnabled;

    @SerializedName("mfaHelpEnabled")
    public boolean mfaHelpEnabled;

    public boolean isOtpMfaEnabled() {
        return otpMfaEnabled;
    }

    public static class Phone {
        @SerializedName("phoneNumber")
        public String phoneNumber;
    }

    public static class UserProfile {
        @SerializedName("linking")
        public Linking linking = new Linking();
        /** Switching to a linked profile: its disclosure page, as linking has one. */
        @SerializedName("switching")
        public Linking switching = new Linking();
    }

    /** Linking a second (personal) profile; its disclosure page is shown first when enabled. */
    public static class Linking {
        @SerializedName("disclosure")
        public Disclosure disclosure = new Disclosure();
    }

    public static class Disclosure {
        @SerializedName("enabled")
        private boolean enabled;

        @SerializedName("url")
        public String url;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class AppRatings {
        @SerializedName("enabled")
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
