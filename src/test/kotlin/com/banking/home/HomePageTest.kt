package com.banking.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.R
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.home.controllers.HomePageController
import com.banking.stub.BankStandIn
import com.banking.stub.HomeRoutes
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import navigation.NavigationRepository
import routing.AppRouter
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.partner.ui.PartnerActivity

@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var bank: BankStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        bank = BankStandIn.start()
        NavigationRepository.setNavigationItems(null) // the process's navigation, left by an earlier test's session
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        bank.users["demo-bank/alex"] = BankStandIn.User("demo-bank", "alex", "Secret123")
        bank.home.accounts["demo-bank/alex"] = mutableListOf(
            HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75, favorite = true),
            HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0))
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        LoginFragment.savedUsername = null
    }

    @After
    fun tearDown() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        bank.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** Splash, log-in as [username], and the home page that the log-in opens. */
    private fun logInToHome(username: String): HomePageController {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { screens += it }.setup().get()
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get()
            .filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val login = loginScreen.get()
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_UserId).setText(username)
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_Password).setText("Secret123")
        login.findViewById<Button>(com.banking.bankinglibrary.R.id.Btn_Login).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(login).nextStartedActivity
        loginScreen.pause().stop().destroy() // log-in finished itself
        return Robolectric.buildActivity(HomePageController::class.java, intent).also { screens += it }.setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun logInOpensHomeWithTheAccountsAndTheirBalances() {
        val home = logInToHome("alex")
        val widget = home.findViewById<View>(R.id.accounts_widget)
        waitFor { texts(widget).any { it.contains("Savings") } }

        val rows = texts(widget).filter { it.contains("••") }
        assertEquals(listOf("Everyday Checking  ••3456  \$2,450.75", "Savings  ••4321  \$10,200.00"), rows)
    }

    @Test
    fun backAsksToLogOutAndYesEndsTheSession() {
        val home = logInToHome("alex")
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to log out?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { bank.login.sessions.isEmpty() }
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun theToolbarOpensSettings() {
        val home = logInToHome("alex")
        home.findViewById<View>(R.id.toolbar).findViewWithTag<Button>("SETTINGS").performClick()
        assertEquals(AppRouter.SETTINGS_ACTIVITY, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMenuGroupOpensItsLandingPageWhoseItemOpensItsScreen() {
        bank.home.navigation = mapOf(
            "items" to listOf(
                mapOf("id" to "payments", "featureId" to "Payments", "type" to "MENU_GROUP", "label" to mapOf("en" to "Payments"),
                    "description" to mapOf("en" to "Move money"), "itemIds" to listOf("transfers", "unknown")),
                mapOf("id" to "transfers", "featureId" to "Transfers", "type" to "FEATURE", "label" to mapOf("en" to "Transfers"))),
            "widgets" to emptyList<Any>())
        val home = logInToHome("alex")
        waitFor { NavigationRepository.getNavigationItems().size == 2 }

        home.onFeatureSelected("Payments")
        val landing = Robolectric.buildActivity(LandingPageActivity::class.java, shadowOf(home).nextStartedActivity)
            .also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Move money", landing.findViewById<TextView>(R.id.landing_page_description).text.toString())
        val list = landing.findViewById<RecyclerView>(R.id.landing_page_recycler_view)
        assertEquals(listOf("Transfers"), texts(list).filter { it.isNotEmpty() })

        list.getChildAt(0).performClick()
        assertEquals(TransferActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMoreScreenIsBuiltFromTheNavigationWidgetsAndItsItemOpensItsScreen() {
        bank.home.navigation = mapOf(
            "items" to listOf(
                mapOf("id" to "more", "featureId" to "More", "type" to "FEATURE", "label" to mapOf("en" to "More")),
                mapOf("id" to "payments", "featureId" to "Payments", "type" to "MENU_GROUP", "label" to mapOf("en" to "Payments"),
                    "itemIds" to listOf("transfers")),
                mapOf("id" to "transfers", "featureId" to "Transfers", "type" to "FEATURE", "label" to mapOf("en" to "Transfers"))),
            "widgets" to listOf(
                mapOf("type" to "NAVIGATION_LIST", "tags" to listOf("More"), "itemIds" to listOf("payments")),
                mapOf("type" to "NOTE", "tags" to listOf("More"), "label" to mapOf("en" to "Member FDIC"))))
        val home = logInToHome("alex")
        waitFor { NavigationRepository.getNavigationItems().size == 3 }

        home.onFeatureSelected("More")
        val more = Robolectric.buildActivity(MoreOptionsActivity::class.java, shadowOf(home).nextStartedActivity)
            .also { screens += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = more.findViewById<RecyclerView>(R.id.more_recycler_view)
        assertEquals(listOf("Payments", "Transfers"), texts(list).filter { it.isNotEmpty() })
        assertEquals(listOf("Member FDIC"), texts(more.findViewById(R.id.more_footer_recycler_view)).filter { it.isNotEmpty() })

        list.getChildAt(1).performClick()
        assertEquals(TransferActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFamilySessionStartsTheSdkAndOpensTheChildsDashboard() {
        FakeAndroidKeyStore.install()
        val home = logInToHome("alex")
        home.initFamilySession("family-token", "fam-1", 7)
        val sdk = shadowOf(home).nextStartedActivity
        assertEquals(PartnerActivity::class.java.name, context.packageManager.resolveActivity(sdk, 0)!!.activityInfo.name)
        assertTrue(sdk.dataString!!.contains("child-dashboard?family-id=fam-1U+0026child-id=7"))
    }
}
