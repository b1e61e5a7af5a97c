package com.banking.bankinglibrary.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LinkPersonalProfileFragment
import com.banking.bankinglibrary.activities.fragment.LoginFragment
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.mfa.MFAOptionsController
import com.banking.bankinglibrary.mfa.MFAVerifyOTPController
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.bankinglibrary.utils.PreferenceUtils
import com.banking.bankinglibrary.utils.Utils
import com.banking.stub.BankStandIn
import config.UserConfigurationStore
import data.BankingDataManager
import java.time.Duration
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
import routing.AppRouter
import securevault.SecureVaults

/** A signed-in user links a personal profile that needs the second factor the bank texts to its phone. */
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class ProfileLinkingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var bank: BankStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        bank = BankStandIn.start()
        bank.fis.getValue("demo-bank").preLoginShowAlways = false
        bank.users["demo-bank/alex"] = BankStandIn.User("demo-bank", "alex", "Secret123")
        bank.users["demo-bank/morgan"] = BankStandIn.User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
        PreferenceUtils.putString(Utils.SERVICE_URL_KEY, bank.url)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        LoginFragment.savedUsername = null
    }

    @After
    fun tearDown() {
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        bank.stop()
        SecureVaults.close()
        BankingDataManager.getInstance().clearSession()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun nextScreen(from: Activity): Intent {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** The next screen of [type] started, passing over the others started before it. */
    private fun nextScreen(from: Activity, type: Class<out Activity>): Intent {
        waitFor {
            while (shadowOf(from).peekNextStartedActivity()?.component?.className.let { it != null && it != type.name }) shadowOf(from).nextStartedActivity
            shadowOf(from).peekNextStartedActivity() != null
        }
        return shadowOf(from).nextStartedActivity
    }

    /** Splash, then log-in as alex, which opens home. */
    private fun logInAsAlex() {
        val splash = open(SplashActivity::class.java, Intent())
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("pre-login-splash").get().filter { !it.state.isFinished }
            .forEach { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val login = open(LoginActivity::class.java, shadowOf(splash).nextStartedActivity)
        login.findViewById<EditText>(R.id.Edt_UserId).setText("alex")
        login.findViewById<EditText>(R.id.Edt_Password).setText("Secret123")
        login.findViewById<Button>(R.id.Btn_Login).performClick()
        assertEquals(ServiceStatus.HOME_ACTIVITY, nextScreen(login).component!!.className)
    }

    @Test
    fun linkAPersonalProfileWithTheTextedCode() {
        logInAsAlex()
        BankingDataManager.getInstance().setLinkingProfile(true)
        val link = open(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)
            .putExtra(AppRouter.KEY_FRAGMENT, LinkPersonalProfileFragment::class.java.name))
        compose.onNodeWithText("Personal profile username").performTextInput("morgan")
        compose.onNodeWithText("Password").performTextInput("Secret123")
        compose.onNodeWithText("Link Profile").performClick()

        val options = open(MFAOptionsController::class.java, nextScreen(link))
        compose.onAllNodesWithText("Text")[0].performClick()
        val verify = open(MFAVerifyOTPController::class.java, nextScreen(options))
        compose.onNodeWithText("Verification code").performTextInput(bank.mfa.lastCode("demo-bank/morgan")!!)
        compose.onNodeWithText("Verify").performClick()

        val confirmation = open(SettingsActivity::class.java, nextScreen(verify, SettingsActivity::class.java))
        assertEquals(listOf("demo-bank/morgan"), bank.profiles.links["demo-bank/alex"])
        assertEquals("morgan", UserConfigurationStore.get(UserProfileConfiguration::class.java)
            .linkedUserProfiles.linkedUserProfileList.single().loginId)
        compose.onNodeWithText("Profile linked").assertExists()
        compose.onNodeWithText("Go to Home").performScrollTo().performClick()
        assertEquals(ServiceStatus.HOME_ACTIVITY, nextScreen(confirmation).component!!.className)
        assertTrue(confirmation.isFinishing)
    }
}
