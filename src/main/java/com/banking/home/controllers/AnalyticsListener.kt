/*
 * Implements HomePageEventListener by writing one debug log line per callback under a single
 * Timber tag; the send-money callback first calls Utils.notifyMoneySent.
 */
package com.banking.home.controllers

import android.annotation.SuppressLint
import com.banking.bankinglibrary.utils.Utils
import listeners.HomePageEventListener
import timber.log.Timber

/**
 * Listener that logs the [onSendMoneyClicked] and [onUserInteraction] callbacks under the "GreenlightSDK" tag.
 */
class AnalyticsListener : HomePageEventListener {
    /**
     * Suppresses the lint check for calling code marked visible for tests.
     */
    @SuppressLint("VisibleForTests")
    override fun onSendMoneyClicked() {
        Utils.notifyMoneySent()
        val log = Timber.tag("GreenlightSDK")
        log.d("Sent Money invoked")
    }

    override fun onUserInteraction() {
        val log = Timber.tag("GreenlightSDK")
        log.d("User Interaction")
    }
}
