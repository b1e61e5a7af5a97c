@file:JvmName("DeepLinkRouterKt")

package me.greenlight.platform.arch.deeplink

import androidx.fragment.app.Fragment

/**
 * Find the first available implementation of [DeepLinkRouter] within the fragment
 * hierarchy, and then fall back to the hosting activity.
 */
fun Fragment.findExternalDeepLinkRouter(): DeepLinkRouter {
    // Starts at the parent rather than this fragment, so the nearest ancestor router is chosen
    // over outer ones and the activity.
    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is DeepLinkRouter) {
            return parent
        }
        parent = parent.parentFragment
    }

    val activity = activity
    if (activity is DeepLinkRouter) return activity

    // Also reached when the fragment is detached and activity is null.
    error("No implementation of DeepLinkRouter found in the fragment/ activity hierarchy.")
}
