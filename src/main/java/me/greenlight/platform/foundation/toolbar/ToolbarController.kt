/*
 * Commands a host Activity's toolbar: it applies a whole configuration, shows or hides the
 * toolbar, and changes the title, background colour, profile icon and side icons. Every call names
 * the Activity it acts on.
 */
package me.greenlight.platform.foundation.toolbar

import android.app.Activity

/**
 * How a host should show its toolbar for a screen.
 */
public class ToolbarConfiguration

public interface ToolbarController {
    public fun applyToolbarConfiguration(activity: Activity, configuration: ToolbarConfiguration)
    public fun showToolbar(activity: Activity)
    public fun hideToolbar(activity: Activity)
    public fun reset(activity: Activity)
    public fun updateBackgroundColor(activity: Activity, toolbarBackgroundColor: Int)
    public fun updateTitle(activity: Activity, title: String)
    /**
     * Takes initials and a text background colour together with a nullable image URL.
     */
    public fun updateProfileIconImageUrl(activity: Activity, iconImageUrl: String?, initials: String, textBackgroundColor: Int)
    public fun showRightOptionIcon(activity: Activity, rightOptionIcon: Int)
    public fun hideRightOptionIcon(activity: Activity)
    public fun showNavigationIcon(activity: Activity, navigationIcon: Int)
    public fun hideNavigationIcon(activity: Activity)
}
