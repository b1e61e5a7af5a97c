package me.greenlight.platform.foundation

import android.os.Bundle

/**
 * Navigates to another module's screen, named by [eventIdentifier].
 */
public interface Navigation {
    public fun navigate(eventIdentifier: String, eventArgs: Bundle)
}

/**
 * Marks a host of the older fragment navigation.
 */
@Deprecated("")
public interface LegacyNavigation
