package com.banking.bankinglibrary.utils

import android.os.Build
import java.io.File

/** Looks for the signs of a rooted device and keeps the result the splash records. */
object RootDetector {
    private const val KEY = "deviceRooted"
    private val SU_PATHS = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
    )

    @JvmStatic
    fun isDeviceRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    @JvmStatic
    fun setDeviceRooted(rooted: Boolean) = PreferenceUtils.putBoolean(KEY, rooted)

    @JvmStatic
    fun wasDeviceRooted(): Boolean = PreferenceUtils.getBoolean(KEY, false)
}
