package me.greenlight.platform.navigation

import androidx.fragment.app.Fragment
import me.greenlight.platform.foundation.LegacyNavigation
import me.greenlight.platform.foundation.Navigation

/**
 * Finds the nearest [Navigation] among this [Fragment], its parent fragments and its activity.
 */
public fun Fragment.findExternalModuleNavigationController(): Navigation {
    var f: Fragment? = this

    while (f != null) {
        if (f is Navigation) {
            return f
        }
        f = f.parentFragment
    }

    return activity as? Navigation ?: throw IllegalStateException("No implementation of Navigation found in the fragment hierarchy.")
}

/**
 * Finds the nearest [LegacyNavigation] among this [Fragment], its parent fragments and its activity.
 */
@Deprecated("")
public fun Fragment.findLegacyNavigationController(): LegacyNavigation {
    var f: Fragment? = this

    while (f != null) {
        if (f is LegacyNavigation) {
            return f
        }
        f = f.parentFragment
    }

    return activity as? LegacyNavigation
        ?: throw IllegalStateException("No implementation of Navigation found in the fragment hierarchy.")
}
