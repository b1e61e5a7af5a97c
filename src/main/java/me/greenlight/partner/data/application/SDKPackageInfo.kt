package me.greenlight.partner.data.application

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The host application's package name and version, as the user agent reports them.
 */
class SDKPackageInfo(context: Context) {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val hostAppPackage: String = context.packageName
    val hostAppVersionName: String = packageInfo.versionName.orEmpty()
    val hostAppVersionCode: Long = PackageInfoCompat.getLongVersionCode(packageInfo)

    /** The SDK's own demo host gets the debugging interceptors outside production. */
    fun isGreenlightDemoApp(): Boolean = hostAppPackage.startsWith(DEMO_APP_PACKAGE)

    private companion object {
        const val DEMO_APP_PACKAGE = "me.greenlight.partner.demo"
    }
}
