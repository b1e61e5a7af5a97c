/*
 * canHandleDeepLink checks a Uri synchronously, while handleDeepLink acts on it with a Context and
 * emits a Boolean through a Single.
 */
package me.greenlight.platform.arch.deeplink

import android.content.Context
import android.net.Uri
import io.reactivex.Single

@Deprecated("Use DeepLinkRouter with DeepLinkHostFragment.")
interface DeepLinkHandler {

    fun canHandleDeepLink(deepLink: Uri): Boolean

    fun handleDeepLink(deepLink: Uri, context: Context): Single<Boolean>
}
