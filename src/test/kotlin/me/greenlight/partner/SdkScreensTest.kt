/*
 * Starts the SDK once per test with TestSdkComponent over a freshly built SdkState: one family, a
 * parent, two children and a checking source. Screens are then opened the way a host would open
 * them. Each test calls a GreenlightSDK.launch* method with a plain launcher activity, takes the
 * intent it started and builds PartnerActivity from it. It then drives the Compose UI and checks
 * the shared state, the started intents or the events the listener collected. @Before asserts that
 * the start reached Successful, so no test runs against a half-started SDK; @After stops the SDK
 * and the backend.
 */
package me.greenlight.partner

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import me.greenlight.partner.events.GreenlightSDKEvent
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.ui.PartnerActivity
import me.greenlight.partner.ui.legacy.GreenlightAdapterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** The SDK's screens in PartnerActivity, opened from GreenlightSDK.launch*, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val state = SdkState()
    private val family = state.addFamily()
    private val parent = state.addParent(family, "Pat", "Parker", "pat@example.com", "pw")
    /**
     * The three amounts show as the child's three dashboard balances, as the next line's 1.0, 2.0,
     * 0.0 show as $1.00, $2.00, $0.00.
     */
    private val ava = state.addChild(family, "Ava", "Parker", 12.5, 40.0, 3.0).apply { chores += SdkState.Chore("chore-1", "Feed the cat", "Today") }
    private val ben = state.addChild(family, "Ben", "Parker", 1.0, 2.0, 0.0)
    private val checking = state.addFundingSource(family, "BANK_ACCOUNT", "Checking", "0334", 2000.0)
    /**
     * The backend serves this same state object, so later edits to state, such as clearing and
     * re-adding children, are seen on the next request.
     */
    private val backend = SdkBackend(state, port = 0)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the launcher activity is only built when a test first launches from it.
     */
    private val launcher by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val host = HostLogIn(backend, parent)
    /**
     * Every SDK event the listener gets, in arrival order.
     */
    private val events = mutableListOf<GreenlightSDKEvent>()
    private val listener = object : GreenlightSDKEventListener {
        override fun onEvent(event: GreenlightSDKEvent) {
            events += event
        }
    }

    @Before
    fun start() = assertEquals(InitializationStatus.Successful, startSdk(app, TestSdkComponent(app, backend, host, eventListener = listener), host, listener))

    @After
    fun stop() = stopSdk(backend)

    /** The host's call, then PartnerActivity started with the intent it sent. */
    private fun open(launch: () -> Unit): PartnerActivity {
        launch()
        // The started intent is copied and made explicit for PartnerActivity, so Robolectric
        // builds that activity with the intent's data.
        val intent = Intent(shadowOf(app).nextStartedActivity).setClass(app, PartnerActivity::class.java)
        return Robolectric.buildActivity(PartnerActivity::class.java, intent).setup().get()
    }

    /**
     * Exact text match, unlike the substring wait in MoveMoneySDKTest.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `the dashboard shows the family's children and the chosen child's balances`() {
        open { GreenlightSDK.launchChildDashboard(launcher, family.id, ben.id) }
        waitFor("Ben's balances")
        listOf("Ava", "$1.00", "$2.00", "$0.00").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun `trying again after an empty family loads the children it has now`() {
        // With no children the dashboard offers Try again; the child is put back into the shared
        // state before the click, so the reload finds it.
        family.children.clear()
        open { GreenlightSDK.launchChildDashboard(launcher, family.id) }
        waitFor("Try again")
        family.children += ava
        compose.onNodeWithText("Try again").performClick()
        waitFor("Ava's balances")
    }

    @Test
    fun `sending money from the dashboard moves it, refreshes the balances and tells the host`() {
        open { GreenlightSDK.launchChildDashboard(launcher, family.id, ava.id) }
        waitFor("Ava's balances")
        compose.onNodeWithText("Send money").performClick()
        waitFor("Checking ****0334")
        compose.onNodeWithText("$10").performClick()
        compose.onNode(hasText("Transfer") and hasClickAction()).performClick()
        // 12.50 plus the $10 sent: the refreshed balance reads $22.50.
        waitFor("$22.50")
        assertEquals(1990.0, checking.balance, 0.001)
        // Exactly one event, SendMoney, and nothing else.
        assertEquals(listOf(GreenlightSDKEvent.SendMoney), events)
    }

    @Test
    fun `toggling a chore marks it done on the stand-in and on the dashboard`() {
        open { GreenlightSDK.launchChildDashboard(launcher, family.id, ava.id) }
        waitFor("Feed the cat")
        // The chores card lies below the 470dp screen: a click on it there lands outside the window.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        waitFor("Done")
        assertTrue(ava.chores.single().completed)
    }

    @Test
    fun `learn set-up loads the child's profile and opens learn in the adapter activity`() {
        state.learn.addLesson("budget-1", "Budgeting", "What is a budget?", listOf("a plan", "a bank"), answer = "a plan", subject = "Budget")
        open { GreenlightSDK.launchLearn(launcher, family.id, ava.id) }
        // Waits until learn set-up starts GreenlightAdapterActivity; peek leaves the intent queued
        // for the next line to take.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).peekNextStartedActivity()?.component?.className == GreenlightAdapterActivity::class.java.name
        }
        val adapter = Robolectric.buildActivity(GreenlightAdapterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The adapter shows Views rather than Compose, so its text is found by walking the view
        // tree.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            "Budgeting" in texts(adapter.window.decorView)
        }
    }

    /**
     * Collects the text of every visible TextView under view, depth first; an invisible or gone
     * view hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the referral screen shares the family's referral text`() {
        open { GreenlightSDK.launchChildDashboard(launcher, family.id) }
        waitFor("Ava's balances")
        compose.onNodeWithContentDescription("Send Lumora to a friend").performClick()
        waitFor("Invite a friend")
        compose.onNodeWithText("Share").performClick()
        // Share starts a chooser whose EXTRA_INTENT holds the send intent.
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), listOf(chooser.action, share.action))
        // The shared text is built from the parent's name and the family and parent ids.
        assertEquals("Pat Parker invites you: code ${family.id}-${parent.id}", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
