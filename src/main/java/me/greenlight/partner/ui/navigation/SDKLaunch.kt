/*
 * Builds or opens SDK entry deep links, sending them through the set-up entry point until
 * Initialization reports success. Both public functions share safeEntryPointDeeplink: one returns
 * an ACTION_VIEW Intent for the caller to start, and the other opens the link at once.
 */
package me.greenlight.partner.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import me.greenlight.partner.Initialization
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.ui.navigation.deeplink.Deeplink
import me.greenlight.partner.ui.setup.SetUpLoading

fun createSafeSDKEntryPointIntent(
    deeplink: String,
    setUpLoading: SetUpLoading = SetUpLoading.Default,
) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse(safeEntryPointDeeplink(deeplink, setUpLoading))
}

fun Context.launchSDKSafely(
    deeplink: String,
    setUpLoading: SetUpLoading = SetUpLoading.Default,
) {
    Deeplink().open(deeplink = safeEntryPointDeeplink(deeplink, setUpLoading), context = this)
}

/**
 * Any status other than Successful wraps the target link as SetUp's nextDeeplink, together with
 * setUpLoading.id.
 */
private fun safeEntryPointDeeplink(deeplink: String, setUpLoading: SetUpLoading): String =
    if (Initialization.currentStatus != InitializationStatus.Successful) {
        NavGraphDestination.EntryPoint.SetUp.buildDeeplink(
            nextDeeplink = deeplink,
            loadingType = setUpLoading.id,
        )
    } else {
        deeplink
    }
