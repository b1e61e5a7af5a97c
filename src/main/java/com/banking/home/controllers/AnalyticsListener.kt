package com.banking.home.controllers

import android.annotation.SuppressLint
import com.banking.bankinglibrary.utils.Utils
import listeners.HomePageEventListener
import qz.a_2

/**
 * Listener that logs the [onSendMoneyClicked] and [onUserInteraction] callbacks under the "GreenlightSDK" tag.
 */
class AnalyticsListener : HomePageEventListener {
    @SuppressLint("VisibleForTests")
    override fun onSendMoneyClicked() {
        Utils.notifyMoneySent()
        val log = a_2.a.s("GreenlightSDK")
        log.a("Sent Money invoked")
    }

    /**
     * Only logs, with no Utils call.
     */
    override fun onUserInteraction() {
        val log = a_2.a.s("GreenlightSDK")
        log.a("User Interaction")
    }
}
