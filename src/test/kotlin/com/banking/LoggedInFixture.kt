package com.banking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.LoginActivity
import com.banking.bankinglibrary.activities.SplashActivity
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.home.controllers.HomePageController
import com.banking.stub.BankStandIn
import com.google.android.material.switchmaterial.SwitchMaterial
import data.BankingDataManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import securevault.SecureVaults
import tas.TasManager

/**
 * What the tests that log in through the app share. Before each test: the bank stand-in ([bank]) with alex (Secret123),
 * the app pointed at it and a test WorkManager. After it: every screen opened with [open] or [start] is destroyed (a
 * log-in screen left open stays subscribed to the app's events and answered the next test's log-in), the stand-in
 * stops, and both times the process-wide state that a session leaves is reset (the session with its navigation: clearSession).
 */
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
abstract class LoggedInFixture {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    protected lateinit var bank: BankStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startBank() {
        resetProcessState()
        bank = BankStandIn.start()
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        bank.users["demo-bank/alex"] = BankStandIn.User("demo-bank", "alex", "Secret123")
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun closeScreens() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        bank.stop()
        resetProcessState()
    }

    private fun resetProcessState() {
        LoginFragment.savedUsername = null
        BankingDataManager.getInstance().clearSession()
        SecureVaults.close()
        TasManager.setRisk("malware.any", null)
    }

    /** [type] set up with [intent], destroyed after the test. */
    protected fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup()

    /** Closes [screen] (one opened here), as the system does once it finished itself. */
    protected fun close(screen: Activity) = screens.first { it.get() === screen }.pause().stop().destroy()

    protected fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = start(type, intent).get()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done], while the requests run on their threads. */
    protected fun waitFor(done: () -> Boolean) = idleUntil(20_000, done)

    /** The next screen that [from] starts; with [type], the next of that type, passing over the others. */
    protected fun nextScreen(from: Activity, type: Class<out Activity>? = null): Intent {
        waitFor {
            while (type != null && shadowOf(from).peekNextStartedActivity()?.component?.className.let { it != null && it != type.name }) shadowOf(from).nextStartedActivity
            shadowOf(from).peekNextStartedActivity() != null
        }
        return shadowOf(from).nextStartedActivity
    }

    /** From the launcher: the splash loads the bank's configuration, then log-in opens. */
    protected fun launchLogin(): LoginActivity {
        val splash = open(SplashActivity::class.java)
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get().filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return open(LoginActivity::class.java, intent)
    }

    /** Fills log-in's form and sends it. */
    protected fun submit(login: LoginActivity, username: String, password: String = "Secret123", rememberMe: Boolean = false) {
        login.findViewById<EditText>(R.id.Edt_UserId).setText(username)
        login.findViewById<EditText>(R.id.Edt_Password).setText(password)
        login.findViewById<SwitchMaterial>(R.id.login_save_userid_switch).isChecked = rememberMe
        login.findViewById<Button>(R.id.Btn_Login).performClick()
    }

    /** Logs [username] in on [login] (the launcher's unless given); the screen that log-in opens. */
    protected fun logIn(username: String, password: String = "Secret123", login: LoginActivity = launchLogin()): Intent {
        submit(login, username, password)
        return nextScreen(login)
    }

    /** alex logged in from the launcher, and the home page that log-in opens (log-in, which finished itself, closed). */
    protected fun logInToHome(): ActivityController<HomePageController> {
        val login = launchLogin()
        val home = logIn("alex", login = login)
        close(login)
        return start(HomePageController::class.java, home)
    }
}

/** The texts of [view] and the views in it. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs the main looper until [done], while the requests run on their threads; fails after [timeoutMs]. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(done())
}
