package com.banking.bankinglibrary.utils

import android.app.Activity
import android.content.Intent
import routing.CryptoTradeRouter

/** Opens a screen from another: over the screens before it, for a result, and closing the caller. */
object StartActivityForResultContract {
    const val REQUEST_CODE = 1

    /**
     * Opens [intent] from [activity] (nothing when it is gone): [clearTop] closes the screens above
     * its target, [forResult] asks for its result, [noAnimation] skips the transition, and
     * [finishCurrent] closes [activity]. [router] is the app's router that the screens share.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launchActivity(router: CryptoTradeRouter, activity: Activity?, intent: Intent, clearTop: Boolean,
                       forResult: Boolean, noAnimation: Boolean, finishCurrent: Boolean) {
        activity ?: return
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        @Suppress("DEPRECATION")
        if (forResult) activity.startActivityForResult(intent, REQUEST_CODE) else activity.startActivity(intent)
        if (finishCurrent) activity.finish()
    }
}
