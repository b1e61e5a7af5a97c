package com.banking.bankinglibrary.utils

import android.app.Activity
import android.content.Intent
import routing.CryptoTradeRouter

/** Opens the accounts (home) after log-in. */
object AccountsLauncher {
    @JvmStatic
    fun launch(router: CryptoTradeRouter?, activity: Activity, intent: Intent, clearTop: Boolean, overridePending: Boolean = false) {
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        @Suppress("DEPRECATION")
        if (overridePending) activity.overridePendingTransition(0, 0)
    }
}
