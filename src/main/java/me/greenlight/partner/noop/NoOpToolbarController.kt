/*
 * Implements ToolbarController with bodies that are all empty, so every toolbar request leaves the
 * given Activity untouched. It can stand in wherever a controller is required but no toolbar
 * should be shown or changed.
 */
package me.greenlight.partner.noop

import android.app.Activity
import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport
import me.greenlight.platform.foundation.toolbar.ToolbarConfiguration
import me.greenlight.platform.foundation.toolbar.ToolbarController

@ExcludeFromGeneratedCoverageReport
internal object NoOpToolbarController : ToolbarController {

    /**
     * Each method returns at once without reading its arguments, so callers may invoke them in any
     * order and any number of times.
     */
    @Suppress("EmptyFunctionBlock")
    override fun applyToolbarConfiguration(
        activity: Activity,
        configuration: ToolbarConfiguration
    ) {}

    @Suppress("EmptyFunctionBlock")
    override fun showToolbar(activity: Activity) {}

    @Suppress("EmptyFunctionBlock")
    override fun hideToolbar(activity: Activity) {}

    /**
     * There is no stored toolbar state here, so reset has nothing to restore.
     */
    @Suppress("EmptyFunctionBlock")
    override fun reset(activity: Activity) {}

    @Suppress("EmptyFunctionBlock")
    override fun updateBackgroundColor(
        activity: Activity,
        toolbarBackgroundColor: Int
    ) {}

    @Suppress("EmptyFunctionBlock")
    override fun updateTitle(activity: Activity, title: String) {}

    /**
     * The nullable URL, the initials and the background color are all ignored, so a null URL is
     * accepted like any other value.
     */
    @Suppress("EmptyFunctionBlock")
    override fun updateProfileIconImageUrl(
        activity: Activity,
        iconImageUrl: String?,
        initials: String,
        textBackgroundColor: Int
    ) {}

    @Suppress("EmptyFunctionBlock")
    override fun showRightOptionIcon(activity: Activity, rightOptionIcon: Int) {}

    @Suppress("EmptyFunctionBlock")
    override fun hideRightOptionIcon(activity: Activity) {}

    @Suppress("EmptyFunctionBlock")
    override fun showNavigationIcon(activity: Activity, navigationIcon: Int) {}

    @Suppress("EmptyFunctionBlock")
    override fun hideNavigationIcon(activity: Activity) {}
}
