/*
 * Runs the family SDK from home's family entry against a local SDK backend built from an in-memory
 * state of one family, its parent, one child and a funding source. A replaced default
 * ProxySelector routes the app's requests for localhost:8080 to that backend. tearDown restores
 * the selector, then tears down the SDK and stops the backend. The test opens the child's
 * dashboard and sends money from the funding source, then checks that returning home makes home
 * request its accounts again.
 */
package com.banking.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.banking.LoggedInFixture
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.stub.HomeRoutes
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.partner.ui.PartnerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** The home page's family entry: the SDK as the app starts it (its own component, every start-up task) against its stand-in. */
class FamilySdkTest : LoggedInFixture() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val state = SdkState()
    private val family = state.addFamily()
    private val parent = state.addParent(family, "Pat", "Parker", "pat@example.com", "pw")
    private val ava = state.addChild(family, "Ava", "Parker", 12.5, 40.0, 3.0)
    /**
     * The funding source starts at 2000.0, so a $10 transfer leaves 1990.0.
     */
    private val checking = state.addFundingSource(family, "BANK_ACCOUNT", "Checking", "0334", 2000.0)
    /**
     * Port 0 lets the backend take a free port, which setUp reads back from its url.
     */
    private val sdk = SdkBackend(state, port = 0)
    /**
     * The selector in place before the test, used for every other URI and restored in tearDown.
     */
    private val systemProxies = ProxySelector.getDefault()

    @Before
    fun setUp() {
        // The system's proxy, as a device's proxy setting would, sends LocalHost's requests (localhost:8080) to the stand-in.
        val standIn = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", sdk.url.substringAfterLast(':').trimEnd('/').toInt()))
        ProxySelector.setDefault(object : ProxySelector() {
            // Only localhost:8080 goes to the backend; every other URI gets the saved selector's
            // answer.
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "localhost" && uri.port == 8080) listOf(standIn) else systemProxies.select(uri)
            // Failed connections are ignored.
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) = Unit
        })
        bank.home.accounts["demo-bank/alex"] = mutableListOf(HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75))
        // Installed before log-in, so it is in place by the time the SDK starts.
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        ProxySelector.setDefault(systemProxies)
        MoveMoneySDK.tearDown()
        sdk.stop()
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFamilyEntryOpensTheChildsDashboardAndMoneySentThereRefreshesHomesAccounts() {
        val home = logInToHome()
        // Home's first accounts request, counted so the one after the transfer can be told apart.
        waitFor { bank.requestCount("/v1/accounts") == 1 }

        // The first value of the parent's issued tokens, the family id and the child id start the
        // SDK, whose dashboard activity home starts.
        home.get().initFamilySession(state.issueTokens(parent).first, family.id, ava.id)
        val dashboard = Robolectric.buildActivity(PartnerActivity::class.java, shadowOf(home.get()).nextStartedActivity)
        // Home is stopped as it would be under the dashboard, so it can be restarted afterwards.
        home.pause().stop()
        dashboard.setup()
        waitForText("Ava's balances")
        compose.onNodeWithText("Send money").performClick()
        waitForText("Checking ****0334")
        compose.onNodeWithText("$10").performClick()
        compose.onNode(hasText("Transfer") and hasClickAction()).performClick()
        // The transfer shows in the child's balance and takes $10 from the funding source: 2000.0
        // becomes 1990.0.
        waitForText("$22.50")
        assertEquals(1990.0, checking.balance, 0.001)

        dashboard.pause().stop().destroy()
        home.restart().resume()
        // Coming back from the dashboard sets the refresh flag, and home asks for its accounts a
        // second time.
        assertTrue(PreferenceUtils.getBoolean("refreshGreenlightAccounts"))
        waitFor { bank.requestCount("/v1/accounts") == 2 }
    }
}
