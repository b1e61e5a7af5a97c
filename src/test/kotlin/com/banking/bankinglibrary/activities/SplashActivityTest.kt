package com.banking.bankinglibrary.activities

import android.content.Context
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.interfaces.NetworkEventListener
import com.banking.bankinglibrary.utils.ConfigCache
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// instrumented, so that the splash's System.currentTimeMillis() follows the looper's clock
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var bank: BankStandIn

    @Before
    fun setUp() {
        bank = BankStandIn.start()
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        // With the synchronous executor, a job runs inline as soon as its constraints are met,
        // with no background thread to wait for.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun tearDown() = bank.stop()

    /** Lets the splash's pre-login configuration work run (its network constraint met). */
    private fun runConfigWork() {
        // Exactly one job must exist under this unique name, or single() throws.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun loadsThePreLoginConfigurationFromTheBankAndOpensLogin() {
        // Keeps the pre-login sheet from showing, so the splash goes straight on to log-in.
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        runConfigWork()
        idle(4)

        assertEquals(1, bank.requestCount("/v1/config/prelogin"))
        assertTrue(ConfigCache.hasCachedConfig())
        // After four looper seconds the fetched configuration is cached and log-in has been
        // started.
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withTheConfigurationCachedOpensLoginAfterItsDelay() {
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        ConfigCache.store(bank.preLoginConfiguration("demo-bank")!!)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        idle(2)
        // Nothing is started at two seconds but log-in is by four, so the delay lies between them.
        // With a configuration cached, no fetch is made.
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(2)

        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(0, bank.requestCount("/v1/config/prelogin"))
    }

    @Test
    fun aConfigurationErrorAfterTheDelayGoesToLoginWithTheError() {
        bank.fis.remove("demo-bank")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The delay passes before the job runs, so log-in can start only once the failure arrives.
        idle(4)

        runConfigWork()
        idle(1)

        val login = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The failure is handed to log-in as a Message whose arg1 holds the failing status code,
        // and nothing is cached.
        val error = login.getParcelableExtra(LoginActivity.KEY_ERROR_ON_UNSECURED_CONFIG, Message::class.java)!!
        assertEquals(NetworkEventListener.Status.STATUS_FAIL.code, error.arg1)
        assertFalse(ConfigCache.hasCachedConfig())
    }

    @Test
    fun thePreLoginSheetLinksToRegistration() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runConfigWork()
        idle(4)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.pre_login_compose_view).visibility)

        compose.onNodeWithText(context.getString(R.string.SignUp)).performClick()

        assertEquals(RegistrationActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
