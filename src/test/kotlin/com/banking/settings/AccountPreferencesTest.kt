package com.banking.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.banking.settings.accountpreferences.controllers.AccountPreferencesController
import com.banking.settings.accountpreferences.views.AccountPreferencesView
import com.banking.stub.BankStandIn
import com.banking.stub.HomeRoutes
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import navigation.NavigationRepository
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

@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class AccountPreferencesTest {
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
            HomeRoutes.Account("chk-1", "Everyday Checking", "1000123456", "CHECKING", 2450.75),
            HomeRoutes.Account("sav-1", "Savings", "1000654321", "SAVINGS", 10200.0),
            HomeRoutes.Account("sav-2", "Holiday Savings", "1000777777", "SAVINGS", 300.0))
        bank.home.navigation = mapOf("items" to listOf(mapOf("id" to "acp", "featureId" to "AccountPreferences", "type" to "FEATURE",
            "label" to mapOf("en" to "Account Preferences"))), "widgets" to emptyList<Any>())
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

    private fun logInToHome(): ActivityController<HomePageController> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { screens += it }.setup().get()
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get()
            .filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val loginScreen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val login = loginScreen.get()
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_UserId).setText("alex")
        login.findViewById<EditText>(com.banking.bankinglibrary.R.id.Edt_Password).setText("Secret123")
        login.findViewById<Button>(com.banking.bankinglibrary.R.id.Btn_Login).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(login).nextStartedActivity
        loginScreen.pause().stop().destroy()
        return Robolectric.buildActivity(HomePageController::class.java, intent).also { screens += it }.setup()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun homeRows(home: HomePageController) = texts(home.findViewById(com.banking.R.id.accounts_widget)).filter { it.contains("••") }

    @Test
    fun renamedHiddenAndMovedAccountsAreSavedAndShownOnHome() {
        val homeScreen = logInToHome()
        val home = homeScreen.get()
        waitFor { NavigationRepository.getNavigationItems().isNotEmpty() && homeRows(home).size == 3 }
        home.onFeatureSelected("AccountPreferences")
        homeScreen.pause().stop()
        val screen = Robolectric.buildActivity(AccountPreferencesController::class.java, shadowOf(home).nextStartedActivity)
            .also { screens += it }.setup()
        val preferences = screen.get()
        val list = preferences.findViewById<AccountPreferencesView>(R.id.internal_accounts_view)
        waitFor { list.visibility == View.VISIBLE }
        preferences.findViewById<Button>(R.id.edit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!

        // An invalid nickname shows its error and is not kept; a valid one is.
        val nickname = row(0).itemView.findViewById<EditText>(R.id.nickname_edit)
        nickname.requestFocus()
        nickname.setText("Bills_Account")
        assertEquals(context.getString(R.string.invalid_account_nickname),
            row(0).itemView.findViewById<TextInputLayout>(R.id.nickname_layout).error.toString())
        nickname.setText("Bills")
        nickname.clearFocus()
        // Hide the savings account, then move the holiday savings to the top.
        row(1).itemView.findViewById<View>(R.id.show_hide).performClick()
        list.dragCallback.onMove(list, row(2), row(1))
        list.dragCallback.onMove(list, row(1), row(0))
        list.dragCallback.clearView(list, row(0))
        preferences.findViewById<Button>(R.id.edit_button).performClick()
        waitFor { bank.home.accounts.getValue("demo-bank/alex").map { it.id } == listOf("sav-2", "chk-1", "sav-1") }
        assertEquals(listOf(null, "Bills", null), bank.home.accounts.getValue("demo-bank/alex").map { it.nickname })

        screen.pause().stop()
        homeScreen.restart().resume()
        waitFor { homeRows(home).size == 2 }
        assertEquals(listOf("Holiday Savings  ••7777  \$300.00", "Bills  ••3456  \$2,450.75"), homeRows(home))
    }
}
