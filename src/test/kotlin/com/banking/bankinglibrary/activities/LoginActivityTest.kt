package com.banking.bankinglibrary.activities

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.components.EditTextMasking
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import com.google.android.material.switchmaterial.SwitchMaterial
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import tas.TasManager

@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var bank: BankStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        bank = BankStandIn.start()
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        bank.users["demo-bank/alex"] = BankStandIn.User("demo-bank", "alex", "Secret123")
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        LoginFragment.savedUsername = null
    }

    @After
    fun tearDown() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        bank.stop()
        TasManager.setRisk("malware.any", null)
    }

    /** From the launcher: the splash loads the bank's configuration, then log-in opens. */
    private fun launchLogin(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { screens += it }.setup().get()
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get()
            .filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).also { screens += it }.setup().get()
    }

    private fun logIn(login: LoginActivity, username: String, password: String, rememberMe: Boolean = false) {
        login.findViewById<EditText>(R.id.Edt_UserId).setText(username)
        login.findViewById<EditText>(R.id.Edt_Password).setText(password)
        login.findViewById<SwitchMaterial>(R.id.login_save_userid_switch).isChecked = rememberMe
        login.findViewById<Button>(R.id.Btn_Login).performClick()
    }

    /** Runs the main looper until [done], while the requests run on their thread. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theRightPasswordLogsInAndOpensHome() {
        val login = launchLogin()
        logIn(login, "alex", "Secret123")

        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(ServiceStatus.HOME_ACTIVITY, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(1, bank.requestCount("/v1/auth/client-credentials"))
        assertEquals(1, bank.login.sessions.size)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheThirdLocks() {
        val login = launchLogin()
        logIn(login, "alex", "wrong")
        waitFor { dialogMessage() != null }
        assertEquals("The username or password is not correct.", dialogMessage())
        assertNull(shadowOf(login).nextStartedActivity)

        repeat(2) { logIn(login, "alex", "wrong") }
        waitFor { bank.requestCount("/v1/auth/token") == 3 && dialogMessage()?.contains("locked") == true }
        assertTrue(bank.login.isLocked("demo-bank", "alex"))
    }

    @Test
    fun anEmptyFieldIsRefusedBeforeAnyRequest() {
        val login = launchLogin()
        logIn(login, "alex", "")
        logIn(login, "", "Secret123")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, bank.requestCount("/v1/auth/token"))
        assertTrue(login.findViewById<Button>(R.id.Btn_Login).isEnabled)
        assertTrue(login.findViewById<EditText>(R.id.Edt_UserId).hasFocus())
    }

    @Test
    fun anMfaUserIsSentToTheMfaOptions() {
        bank.users["demo-bank/morgan"] = BankStandIn.User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
        val login = launchLogin()
        logIn(login, "morgan", "Secret123")

        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals("com.banking.bankinglibrary.mfa.MFAOptionsController", shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(0, bank.requestCount("/v1/auth/client-credentials"))
        assertTrue(ServiceStatus.isAuthenticationPending())
    }

    @Test
    fun rememberMeKeepsTheUsernameForTheNextLaunch() {
        val first = launchLogin()
        logIn(first, "alex", "Secret123", rememberMe = true)
        waitFor { shadowOf(first).peekNextStartedActivity() != null }

        // the next launch: a new process holds no log-in in memory
        LoginFragment.savedUsername = null
        val next = launchLogin()
        val username = next.findViewById<EditTextMasking>(R.id.Edt_UserId)
        assertEquals("alex", username.getUnmaskedText())
        assertFalse(username.text.toString() == "alex")
        assertTrue(next.findViewById<SwitchMaterial>(R.id.login_save_userid_switch).isChecked)
    }

    @Test
    fun aHighRiskScoreBlocksTheForm() {
        bank.fis.getValue("demo-bank").riskThreshold = 500
        TasManager.setRisk("malware.any", 900)
        val login = launchLogin()

        assertEquals("This device is at risk. Log-in is blocked on it.", dialogMessage())
        assertFalse(login.findViewById<Button>(R.id.Btn_Login).isEnabled)
        logIn(login, "alex", "Secret123")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, bank.requestCount("/v1/auth/token"))
    }
}
