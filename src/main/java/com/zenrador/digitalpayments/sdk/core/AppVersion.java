package com.zenrador.digitalpayments.sdk.core;

/**
 * The host app's version, as read from its string resources by DeviceBridgeHost.getAppVersion.
 */
public class AppVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final String suffix;

    public AppVersion(int major, int minor, int patch, String suffix) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch + suffix;
    }
}
