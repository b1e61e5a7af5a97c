package com.banking.bankinglibrary.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** Whether a screen reader (touch exploration) is on. */
object AccessibilityUtils {
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).let { it.isEnabled && it.isTouchExplorationEnabled }
}

fun Context.isAccessibilityEnabled(): Boolean = AccessibilityUtils.isAccessibilityEnabled(this)
