package com.banking.home

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.home.controllers.HomePageController
import com.banking.stub.BankStandIn
import com.banking.stub.HomeRoutes
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.movemoney.MoveMoneySDK
import me.greenlight.partner.ui.PartnerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** The home page's family entry: the SDK as the app starts it (its own component, every start-up task) against its stand-in. */
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class FamilySdkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val bank = BankStandIn.start()
    private val state = SdkState()
    private val family = state.addFamily()
    private val parent = state.addParent(family, "Pat", "Parker", "pat@example.com", "pw")
    private val ava = state.addChild(family, "Ava", "Parker", 12.5, 40.0, 3.0)
    private val checking = state.addFundingSource(family, "BANK_ACCOUNT", "Checking", "0334", 2000.0)
    private val sdk = SdkBackend(state, port = 0)
    private val systemProxies = ProxySelector.getDefault()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // The system's proxy, as a device's proxy setting would, sends LocalHost's requests (localhost:8080) to the stand-in.
        val standIn = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", sdk.url.substringAfterLast(':').trimEnd('/').toInt()))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "localhost" && uri.port == 8080) listOf(standIn) else systemProxies.select(uri)
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) = Unit
        })
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        bank.users["demo-bank/alex"] = BankStandIn.User("demo-bank", "alex", "Secret123")
        bank.home.accounts["demo-bank/alex"] = mutableListOf(HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75))
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        LoginFragment.savedUsername = null
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        // Screens left open stay subscribed to the app's events and would answer the next test's log-in.
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ProxySelector.setDefault(systemProxies)
        MoveMoneySDK.tearDown()
        bank.stop()
        sdk.stop()
    }

    private fun idleUntil(done: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    private fun waitForText(text: String) = idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theFamilyEntryOpensTheChildsDashboardAndMoneySentThereRefreshesHomesAccounts() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { screens += it }.setup().get()
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get().filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).also { screens += it }.setup()
        val login = loginScreen.get()
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_UserId).setText("alex")
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_Password).setText("Secret123")
        login.findViewById<Button>(com.banking.bankinglibrary.R.id.Btn_Login).performClick()
        idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomePageController::class.java, shadowOf(login).nextStartedActivity).also { screens += it }.setup()
        idleUntil { bank.requestCount("/v1/accounts") == 1 }

        home.get().initFamilySession(state.issueTokens(parent).first, family.id, ava.id)
        val dashboard = Robolectric.buildActivity(PartnerActivity::class.java, shadowOf(home.get()).nextStartedActivity)
        home.pause().stop()
        dashboard.setup()
        waitForText("Ava's balances")
        compose.onNodeWithText("Send money").performClick()
        waitForText("Checking ****0334")
        compose.onNodeWithText("$10").performClick()
        compose.onNode(hasText("Transfer") and hasClickAction()).performClick()
        waitForText("$22.50")
        assertEquals(1990.0, checking.balance, 0.001)

        dashboard.pause().stop().destroy()
        home.restart().resume()
        assertTrue(PreferenceUtils.getBoolean("refreshGreenlightAccounts"))
        idleUntil { bank.requestCount("/v1/accounts") == 2 }
    }
}
