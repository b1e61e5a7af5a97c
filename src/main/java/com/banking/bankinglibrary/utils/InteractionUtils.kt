package com.banking.bankinglibrary.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** How the user may touch the app's lists. */
object InteractionUtils {
    /** Long clicks open a row's actions, except while touch exploration (a screen reader) is on. */
    @JvmStatic
    fun isLongClickEnabled(context: Context): Boolean =
        context.getSystemService(AccessibilityManager::class.java)?.isTouchExplorationEnabled != true
}
