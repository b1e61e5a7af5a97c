package com.banking.bankinglibrary.utils

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import com.banking.bankinglibrary.R

/** Contexts with the app's theme, for dialogs built outside a themed screen. */
object ContextUtils {
    @JvmStatic
    fun getThemedContext(context: Context?): Context = ContextThemeWrapper(context ?: Utils.getAppContext(), R.style.Theme_Banking)

    /** True when the device has telephony (it can place a call). */
    @JvmStatic
    fun canMakePhoneCall(): Boolean = Utils.getAppContext().packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY)
}
