/*
 * Runs the card-provisioning JavaScript bridge on a WebView in a Robolectric activity and checks
 * the scripts it evaluates back on the page. initialize answers with the wallet list, and
 * containsCard with each wallet's membership.
 */
package com.banking.bankinglibrary.webinterface

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import base.BaseFragment2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallet.WalletManager

@RunWith(RobolectricTestRunner::class)
class EntrustCardProvisioningJSInterfaceTest {
    @Test
    fun containsCardAnswersThePageWithEachWallet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BaseFragment2()
        // commitNow attaches the fragment before the bridge is built with it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "cards").commitNow()
        val webView = WebView(activity).also { activity.setContentView(it) }
        val bridge = EntrustCardProvisioningJSInterface(fragment, webView)

        bridge.initialize()
        assertEquals("initializationComplete('[\"Device Wallet\"]');", awaitScript(webView, null))

        bridge.containsCard("4242")
        assertEquals(
            "containsCardComplete('[{\"isMember\":false,\"walletName\":\"Device Wallet\"}]');",
            awaitScript(webView, "initializationComplete('[\"Device Wallet\"]');"),
        )
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 10 ms between tries (about two
     * seconds), for a script other than previous; if none appears, it returns whatever was
     * evaluated last.
     */
    private fun awaitScript(webView: WebView, previous: String?): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val script = shadowOf(webView).lastEvaluatedJavascript
            if (script != null && script != previous) return script
            Thread.sleep(10)
        }
        return shadowOf(webView).lastEvaluatedJavascript
    }
}
