/*
 * Tests home and what it opens, each starting with a log-in through the fixture and the bank's
 * home answer. Cases cover the accounts widget, logging out by Back or from More, the toolbar's
 * settings button, a re-created home, menu-group landing pages, speed-bump dialogs and the family
 * SDK start. Most tests set bank.home.navigation before logging in, because home builds its bar,
 * landing pages and More screen from that answer. Screens are reached by opening the intent the
 * previous one started and running the main looper with idle. setUp gives the logged-in user a
 * favorite checking and a savings account.
 */
package com.banking.home

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.banking.LoggedInFixture
import com.banking.R
import com.banking.bankinglibrary.activities.LandingPageActivity
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.MoreOptionsActivity
import com.banking.bankinglibrary.activities.TransferActivity
import com.banking.stub.BankStandIn
import com.banking.stub.HomeRoutes
import com.banking.home.controllers.HomePageController
import com.banking.bankinglibrary.business.Repositories
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer
import com.banking.bankinglibrary.model.datacontainer.common.Account
import data.BankingDataManager
import com.banking.texts
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import navigation.NavigationRepository
import routing.AppRouter
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.partner.ui.PartnerActivity

class HomePageTest : LoggedInFixture() {
    @Before
    fun setUp() {
        bank.home.accounts["demo-bank/alex"] = mutableListOf(
            HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75, favorite = true),
            HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0))
    }

    @Test
    fun logInOpensHomeWithTheAccountsAndTheirBalances() {
        // getValue throws if setUp added no list; += appends, so the loan comes third.
        bank.home.accounts.getValue("demo-bank/alex") += HomeRoutes.Account("loan-1", "Car Loan", "3000777888", "LOAN", 9100.0)
        val home = logInToHome().get()
        val widget = home.findViewById<View>(R.id.accounts_widget)
        // The loan is added last, so the test waits for its name before reading the rows.
        waitFor { texts(widget).any { it.contains("Car Loan") } }

        // Account rows are the texts with the masked-number mark. Numbers show their last four
        // digits (1000123456 as ••3456) and balances show as dollars with grouping (2450.75 as
        // $2,450.75), in the bank's order.
        val rows = texts(widget).filter { it.contains("••") }
        assertEquals(listOf("Everyday Checking  ••3456  \$2,450.75", "Savings  ••4321  \$10,200.00", "Car Loan  ••7888  \$9,100.00"), rows)
        // The session's accounts keep the bank's types: mobile cash offers the checking ones, not the loan.
        assertEquals(listOf("chk-1"), Repositories.instance.sessionRepository().getAccountsByType(Account.AccountTypeEnum.CHECKING).map { it.id })
    }

    @Test
    fun backAsksToLogOutAndYesEndsTheSession() {
        bank.home.navigation = HomeRoutes.DEMO_NAVIGATION
        val home = logInToHome().get()
        // Log-in without MFA left the FI customer and the bank's answers of the session.
        val data = BankingDataManager.getInstance()
        assertEquals("alex", Repositories.instance.sessionRepository().institutionUserId)
        assertTrue(data.getDataContainer(MFADataContainer::class.java.name) != null && data.getFiCustomerId().isNotEmpty())
        // A Back key-down on home asks whether to log out instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to log out?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Yes ends the session at the bank, starts log-in and finishes home.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { bank.login.sessions.isEmpty() }
        val login = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(home.isFinishing)
        // The next user sees nothing of this session, and gets the bank's navigation for them.
        assertTrue(Repositories.instance.sessionRepository().run { institutionUserId.isEmpty() && accounts.isEmpty() })
        // The MFA answer and the FI customer id are cleared with the session.
        assertTrue(data.getDataContainer(MFADataContainer::class.java.name) == null && data.getFiCustomerId().isEmpty())
        bank.users["demo-bank/sam"] = BankStandIn.User("demo-bank", "sam", "Secret123")
        // A second user and a navigation with only More, so the next log-in's navigation can be
        // told from the first.
        bank.home.navigation = mapOf("items" to listOf(mapOf("id" to "more", "featureId" to "More", "type" to "FEATURE")))
        // The log-in runs on the screen the log-out opened, and its result starts home.
        val next = start(HomePageController::class.java, logIn("sam", login = open(LoginActivity::class.java, login))).get()
        waitFor { next.mBottomNavigationView != null }
        // The navigation is the new user's single item, not the demo navigation of the first
        // session.
        assertEquals(listOf("More"), NavigationRepository.getNavigationItems().map { it.featureId })
    }

    @Test
    fun theToolbarOpensSettings() {
        val home = logInToHome().get()
        val toolbar = home.findViewById<View>(R.id.toolbar)
        // The settings button, tagged "SETTINGS", appears only after the toolbar items arrive.
        waitFor { toolbar.findViewWithTag<Button>("SETTINGS") != null }
        toolbar.findViewWithTag<Button>("SETTINGS").performClick()
        assertEquals(AppRouter.SETTINGS_ACTIVITY, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeReCreatedWhileItsHeaderLoadsStillShowsTheToolbar() {
        val recreated = CountDownLatch(1)
        // The toolbar items are wrapped so that the bank's home answer blocks on the latch until
        // the activity has been re-created.
        bank.home.toolbarItems = GatedList(recreated, bank.home.toolbarItems)
        val home = logInToHome()
        // Re-created while the home answer is still held back.
        home.recreate()
        // Releases the answer, which now reaches the re-created home.
        recreated.countDown()
        val toolbar = home.get().findViewById<View>(R.id.toolbar)
        waitFor { toolbar.findViewWithTag<Button>("SETTINGS") != null }
    }

    /** The toolbar items, handed out once [gate] opens: the bank's home answer waits for it. */
    private class GatedList(private val gate: CountDownLatch, private val items: List<String>) : AbstractList<String>() {
        /**
         * size waits on the gate; once the latch is counted down, await returns at once, so later
         * reads never block.
         */
        override val size: Int get() = gate.await().let { items.size }
        override fun get(index: Int) = items[index]
    }

    /** Logs in to home with the stand-in's navigation (a Payments menu group and its item) and opens the group's landing page. */
    private fun openPaymentsLandingPage(): LandingPageActivity {
        val home = logInToHome().get()
        // The group and its feature, the two items these tests define, must both be loaded before
        // the group is selected.
        waitFor { NavigationRepository.getNavigationItems().size == 2 }
        // Selecting the group's feature id opens its landing page.
        home.onFeatureSelected("Payments")
        return open(LandingPageActivity::class.java, shadowOf(home).nextStartedActivity).also { idle() }
    }

    @Test
    fun aMenuGroupOpensItsLandingPageWhoseItemOpensItsScreen() {
        // The group lists an item id, "unknown", that matches no item, and the page shows only
        // Transfers.
        bank.home.navigation = mapOf(
            "items" to listOf(
                mapOf("id" to "payments", "featureId" to "Payments", "type" to "MENU_GROUP", "label" to mapOf("en" to "Payments"),
                    "description" to mapOf("en" to "Move money"), "itemIds" to listOf("transfers", "unknown")),
                mapOf("id" to "transfers", "featureId" to "Transfers", "type" to "FEATURE", "label" to mapOf("en" to "Transfers"))),
            "widgets" to emptyList<Any>())
        val landing = openPaymentsLandingPage()
        assertEquals("Move money", landing.findViewById<TextView>(R.id.landing_page_description).text.toString())
        val list = landing.findViewById<RecyclerView>(R.id.landing_page_recycler_view)
        // Blank texts are dropped, leaving the row titles.
        assertEquals(listOf("Transfers"), texts(list).filter { it.isNotEmpty() })

        list.getChildAt(0).performClick()
        // The row opens its feature's screen, here the transfer screen.
        assertEquals(TransferActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun anItemWithSpeedBumpTextAsksFirstAndOpensOnlyOnOk() {
        // Transfers has speed-bump text, which is shown before its screen opens.
        bank.home.navigation = mapOf(
            "items" to listOf(
                mapOf("id" to "payments", "featureId" to "Payments", "type" to "MENU_GROUP", "itemIds" to listOf("transfers")),
                mapOf("id" to "transfers", "featureId" to "Transfers", "type" to "FEATURE", "label" to mapOf("en" to "Transfers"),
                    "speedBumpText" to mapOf("en" to "You are leaving online banking."))),
            "widgets" to emptyList<Any>())
        val landing = openPaymentsLandingPage()
        val row = landing.findViewById<RecyclerView>(R.id.landing_page_recycler_view).getChildAt(0)
        // Each click opens a new dialog, read as the framework AlertDialog rather than the
        // AppCompat one of the Back test.
        fun speedBump(): android.app.AlertDialog {
            row.performClick()
            idle()
            return ShadowDialog.getLatestDialog() as android.app.AlertDialog
        }

        val first = speedBump()
        assertEquals("You are leaving online banking.", first.findViewById<TextView>(android.R.id.message).text.toString())
        // Negative dismisses the dialog, and nothing is started.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shadowOf(landing).nextStartedActivity)

        // Positive on a second dialog opens the transfer screen.
        speedBump().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(TransferActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMoreScreenIsBuiltFromTheNavigationWidgetsAndItsItemOpensItsScreenAndItsLogOutEndsTheSession() {
        // The NAVIGATION_LIST widget tagged More lists the payments group, so the More list shows
        // the group and its item; the NOTE widget tagged More fills the footer.
        bank.home.navigation = mapOf(
            "items" to listOf(
                mapOf("id" to "more", "featureId" to "More", "type" to "FEATURE", "label" to mapOf("en" to "More")),
                mapOf("id" to "payments", "featureId" to "Payments", "type" to "MENU_GROUP", "label" to mapOf("en" to "Payments"),
                    "itemIds" to listOf("transfers")),
                mapOf("id" to "transfers", "featureId" to "Transfers", "type" to "FEATURE", "label" to mapOf("en" to "Transfers"))),
            "widgets" to listOf(
                mapOf("type" to "NAVIGATION_LIST", "tags" to listOf("More"), "itemIds" to listOf("payments")),
                mapOf("type" to "NOTE", "tags" to listOf("More"), "label" to mapOf("en" to "Member FDIC"))))
        val home = logInToHome().get()
        waitFor { NavigationRepository.getNavigationItems().size == 3 }

        home.onFeatureSelected("More")
        val more = open(MoreOptionsActivity::class.java, shadowOf(home).nextStartedActivity)
        idle()
        val list = more.findViewById<RecyclerView>(R.id.more_recycler_view)
        assertEquals(listOf("Payments", "Transfers"), texts(list).filter { it.isNotEmpty() })
        assertEquals(listOf("Member FDIC"), texts(more.findViewById(R.id.more_footer_recycler_view)).filter { it.isNotEmpty() })

        // Row 1 is the Transfers item below the Payments group row.
        list.getChildAt(1).performClick()
        assertEquals(TransferActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)

        // The log-out icon ends the session at the bank and starts log-in.
        more.findViewById<View>(R.id.logout_icon).performClick()
        waitFor { bank.login.sessions.isEmpty() }
        assertEquals(LoginActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFamilySessionStartsTheSdkAndOpensTheChildsDashboard() {
        // Installed before the family session starts the SDK.
        FakeAndroidKeyStore.install()
        val home = logInToHome().get()
        // The token, the family id and child id 7 go into the intent that opens the SDK's
        // dashboard.
        home.initFamilySession("family-token", "fam-1", 7)
        val sdk = shadowOf(home).nextStartedActivity
        // The intent is resolved through the package manager, so the activity is found from the
        // intent as the system would find it.
        assertEquals(PartnerActivity::class.java.name, context.packageManager.resolveActivity(sdk, 0)!!.activityInfo.name)
        // The intent's data carries the child dashboard path with the family id and child id
        // passed above.
        assertTrue(sdk.dataString!!.contains("child-dashboard?family-id=fam-1U+0026child-id=7"))
    }
}
