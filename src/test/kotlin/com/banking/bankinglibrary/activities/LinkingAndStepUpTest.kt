/*
 * Logged-in flows built on LoggedInFixture, with a second user, morgan, who needs a texted second
 * factor. The linking tests sign in as alex, open the link form in SettingsActivity and take
 * morgan's log-in through the MFA options and verify screens, checking which session the bank
 * holds afterwards. The step-up tests stand in for the WebView, which fetches nothing under
 * Robolectric. load fetches the page the WebView was given and reads its form action, post submits
 * a code and returns the redirect target without following it, and open hands that target to the
 * page's WebViewClient as a redirect.
 */
package com.banking.bankinglibrary.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.banking.LoggedInFixture
import com.banking.bankinglibrary.R
import com.banking.bankinglibrary.activities.fragment.LinkPersonalProfileFragment
import com.banking.bankinglibrary.activities.fragment.ServiceStatus
import com.banking.bankinglibrary.activities.fragment.StepUpAuthenticationFragment
import com.banking.bankinglibrary.mfa.MFAOptionsController
import com.banking.bankinglibrary.mfa.MFAVerifyOTPController
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserProfileConfiguration
import com.banking.stub.BankStandIn
import config.UserConfigurationStore
import data.BankingDataManager
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import routing.AppRouter

/**
 * A signed-in user links a personal profile that needs the second factor the bank texts to its phone, and passes
 * (or fails) the bank's step-up page with a texted code.
 */
class LinkingAndStepUpTest : LoggedInFixture() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // mfaRequired means morgan's log-in asks for a second factor, sent to this phone, instead
        // of opening home.
        bank.users["demo-bank/morgan"] = BankStandIn.User("demo-bank", "morgan", "Secret123", mfaRequired = true, phone = "5551234")
    }

    /** Log-in as alex, which opens home and finishes itself: closed, it takes no more of the bank's answers. */
    private fun logInAsAlex() {
        val login = launchLogin()
        // alex has no second factor, so the log-in opens home directly.
        assertEquals(ServiceStatus.HOME_ACTIVITY, logIn("alex", login = login).component!!.className)
        close(login)
    }

    /** alex, signed in, starts linking morgan's personal profile: the MFA options screen that morgan's log-in opens. */
    private fun startLinkingMorgan(): MFAOptionsController {
        logInAsAlex()
        // Set before the link form opens, so morgan's second factor counts as linking; the first
        // test checks that the flag is cleared afterwards.
        BankingDataManager.getInstance().setLinkingProfile(true)
        val link = open(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)
            .putExtra(AppRouter.KEY_FRAGMENT, LinkPersonalProfileFragment::class.java.name))
        compose.onNodeWithText("Personal profile username").performTextInput("morgan")
        compose.onNodeWithText("Password").performTextInput("Secret123")
        compose.onNodeWithText("Link Profile").performClick()
        // The screen morgan's log-in opens must be the MFA options, or the cast by open fails.
        return open(MFAOptionsController::class.java, nextScreen(link))
    }

    @Test
    fun linkAPersonalProfileWithTheTextedCode() {
        val options = startLinkingMorgan()
        // Several nodes can read "Text", so the first is clicked.
        compose.onAllNodesWithText("Text")[0].performClick()
        val verifyScreen = nextScreen(options)
        assertEquals(MFAVerifyOTPController::class.java.name, verifyScreen.component!!.className) // the one screen options started
        val verify = open(MFAVerifyOTPController::class.java, verifyScreen)
        compose.onNodeWithText("Verification code").performTextInput(bank.mfa.lastCode("demo-bank/morgan")!!)
        compose.onNodeWithText("Verify").performClick()

        // Passing the type skips any other screens started before the confirmation.
        val confirmation = open(SettingsActivity::class.java, nextScreen(verify, SettingsActivity::class.java))
        // The bank and the app's stored configuration must both list morgan as alex's only link.
        assertEquals(listOf("demo-bank/morgan"), bank.profiles.links["demo-bank/alex"])
        assertEquals("morgan", UserConfigurationStore.get(UserProfileConfiguration::class.java)
            .linkedUserProfiles.linkedUserProfileList.single().loginId)
        compose.onNodeWithText("Profile linked").assertExists()
        assertFalse(BankingDataManager.getInstance().isLinkingRetailProfile) // a later log-in's second factor is not taken for linking
        compose.onNodeWithText("Go to Home").performScrollTo().performClick()
        assertEquals(ServiceStatus.HOME_ACTIVITY, nextScreen(confirmation).component!!.className)
        // The session still belongs to alex, so linking did not replace the signed-in session.
        assertEquals("demo-bank/alex", bank.login.sessions[BankingDataManager.getInstance().session])
        assertTrue(confirmation.isFinishing)
    }

    @Test
    fun leavingLinkingAtTheOptionsBringsBackTheSignedInSession() {
        val options = startLinkingMorgan()
        // The back key goes through onKeyDown, which offers a "Leave" choice, and idle lets that
        // prompt show before it is clicked.
        options.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        compose.onNodeWithText("Leave").performClick()
        waitFor { options.isFinishing }
        // Leaving the options must bring back alex's session.
        assertEquals("demo-bank/alex", bank.login.sessions[BankingDataManager.getInstance().session])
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
        // The request carries the same extra headers the WebView was given, so the bank sees the
        // same request it would from the page load.
        val page = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).run {
            shadowOf(webView).lastAdditionalHttpHeaders.forEach(::setRequestProperty)
            inputStream.use { it.readBytes().decodeToString() }
        }
        // The form action's leading slash is dropped: action="/a/b" yields "a/b". The !! fails the
        // test when the page has no such form.
        return Regex("action=\"/([^\"]+)\"").find(page)!!.groupValues[1]
    }

    /** Posts [code] in the page's form ([action]); where the bank redirects, if it does. */
    private fun post(action: String, code: String): String? = (URL(bank.url + action).openConnection() as HttpURLConnection).run {
        // Redirects are not followed, so the Location header itself can be returned.
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write("code=$code".toByteArray()) }
        // Reading responseCode sends the request and waits for the answer; Location is null when
        // the bank does not redirect.
        responseCode
        getHeaderField("Location")
    }

    /**
     * Returns the client's answer, where true means the client handled the URL instead of the
     * WebView loading it.
     */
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
        // A correct code redirects to the success URL rather than to another page.
        assertEquals("cma://?response=success", outcome)
        assertTrue(open(webView, outcome!!))
        // The host must finish with result code 101, as the test expects.
        assertEquals(101, shadowOf(host).resultCode)
        assertTrue(host.isFinishing)
    }

    @Test
    fun theThirdWrongStepUpCodeLocksAndReturnsToLogIn() {
        val (host, webView) = stepUpPage()
        val action = load(webView)
        // Whichever of the two codes differs from the one sent is used, so every post is wrong.
        val wrong = if (bank.stepUp.lastCode("demo-bank/alex") == "111111") "222222" else "111111"
        // Three wrong posts are sent and only the last redirect is checked.
        val outcome = (1..3).map { post(action, wrong) }.last()
        assertEquals("cma://?response=lockout", outcome)
        assertTrue(open(webView, outcome!!))
        // Two seconds of looper time let the delayed move to log-in run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val login = nextScreen(host, LoginActivity::class.java)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The log-in intent must carry the too_many_attempts flag.
        assertTrue(login.getBooleanExtra("too_many_attempts", false))
        assertTrue(host.isFinishing)
    }
}
