package com.banking.bankinglibrary.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Run-time permission checks and requests. */
object PermissionUtils {
    /** True before Android 6, where permissions are granted at install. */
    @JvmStatic
    fun isLegacyPermissionModel(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    @JvmStatic
    fun isPermissionMissing(activity: Activity?, permission: String): Boolean =
        activity == null || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED

    /** Asks for [permission]; the answer reaches [fragment]'s onRequestPermissionsResult with [requestCode]. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun requestPermission(fragment: Fragment, permission: String, requestCode: Int) =
        fragment.requestPermissions(arrayOf(permission), requestCode)
}
