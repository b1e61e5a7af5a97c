package com.banking.bankinglibrary.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.banking.bankinglibrary.activities.fragment.StepUpAuthenticationFragment
import java.net.HttpURLConnection
import java.net.URL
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

/**
 * A signed-in user links a personal profile that needs the second factor the bank texts to its phone, and passes
 * (or fails) the bank's step-up page with a texted code.
 */
@Config(instrumentedPackages = ["com.banking.bankinglibrary.activities"])
@RunWith(RobolectricTestRunner::class)
class LinkingAndStepUpTest {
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
    /** The step-up page that [host] shows: its WebView and the client that takes the page's links. */
    private fun stepUpPage(): Pair<SettingsActivity, WebView> {
        logInAsAlex()
        val host = open(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)
            .putExtra(AppRouter.KEY_FRAGMENT, StepUpAuthenticationFragment::class.java.name)
            .putExtra("KEY_SSO_REQUEST_URL", bank.url + "stepup"))
        return host to host.findViewById(R.id.step_up__authentication_web_view)
    }

    /** As the WebView would: loads the page it was given (the bank texts the code then); the form's action. */
    private fun load(webView: WebView): String {
        val page = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).run {
            shadowOf(webView).lastAdditionalHttpHeaders.forEach(::setRequestProperty)
            inputStream.use { it.readBytes().decodeToString() }
        }
        return Regex("action=\"/([^\"]+)\"").find(page)!!.groupValues[1]
    }

    /** Posts [code] in the page's form ([action]); where the bank redirects, if it does. */
    private fun post(action: String, code: String): String? = (URL(bank.url + action).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write("code=$code".toByteArray()) }
        responseCode
        getHeaderField("Location")
    }

    private fun open(webView: WebView, url: String) = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun stepUpWithTheTextedCodeReturnsSuccessToItsCaller() {
        val (host, webView) = stepUpPage()
        assertEquals(bank.url + "stepup", shadowOf(webView).lastLoadedUrl)
        val action = load(webView)
        val outcome = post(action, bank.stepUp.lastCode("demo-bank/alex")!!)
        assertEquals("cma://?response=success", outcome)
        assertTrue(open(webView, outcome!!))
        assertEquals(101, shadowOf(host).resultCode)
        assertTrue(host.isFinishing)
    }

    @Test
    fun theThirdWrongStepUpCodeLocksAndReturnsToLogIn() {
        val (host, webView) = stepUpPage()
        val action = load(webView)
        val wrong = if (bank.stepUp.lastCode("demo-bank/alex") == "111111") "222222" else "111111"
        val outcome = (1..3).map { post(action, wrong) }.last()
        assertEquals("cma://?response=lockout", outcome)
        assertTrue(open(webView, outcome!!))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val login = nextScreen(host, LoginActivity::class.java)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("too_many_attempts", false))
        assertTrue(host.isFinishing)
    }
}
