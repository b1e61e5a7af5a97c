/*
 * Opens a deep link only when one of the listed packages is installed, and otherwise opens the
 * store listing URI. The launch itself is delegated to the injected Deeplink, which is a new
 * instance by default.
 */
package me.greenlight.partner.ui.navigation.deeplink

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import me.greenlight.platform.arch.coverage.ExcludeFromGeneratedCoverageReport

private const val GREENLIGHT_MARKET_URI = "market://details?id=me.greenlight"

@ExcludeFromGeneratedCoverageReport
class GreenlightDeeplink(private val deeplink: Deeplink = Deeplink()) {

    private val greenlightPackages =
        listOf("me.greenlight.stage", "me.greenlight.dev", "me.greenlight.qa", "me.greenlight")

    private fun isAppInstalled(appPackage: String, context: Context) = try {
        // API 33 and later need the PackageInfoFlags overload, and older levels use the int one;
        // either way, NameNotFoundException means the package is not installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(appPackage, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            context.packageManager.getPackageInfo(appPackage, PackageManager.GET_META_DATA)
        }
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * any stops at the first installed package in list order.
     */
    private fun isGreenlightAppInstalled(context: Context) =
        greenlightPackages.any { appPackage -> isAppInstalled(appPackage, context) }

    fun open(
        deeplink: String,
        context: Context
    ) {
        // takeIf keeps the link only when the check passes; otherwise the elvis operator
        // substitutes the store URI.
        this.deeplink.open(
            deeplink = deeplink.takeIf { isGreenlightAppInstalled(context) } ?: GREENLIGHT_MARKET_URI,
            context = context
        )
    }

}
