package me.greenlight.platform.arch.deeplink

import android.net.Uri

/**
 * Opens the screen that a deep link names.
 */
interface DeepLinkRouter {
    fun route(deepLink: Uri)
}
