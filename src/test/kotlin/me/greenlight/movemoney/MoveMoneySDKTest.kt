/*
 * Runs each move-money flow end to end under Robolectric. MoveMoneySDK.init gets a Config whose
 * OkHttp client sends a bearer token issued by an SdkBackend over SdkState.demo(). A flow fragment
 * is then added to the Host activity and driven through Compose semantics. Each test reads the
 * outcome from the shared SdkState objects (balances, money requests) or from the Bundle the
 * fragment posts under its request key. The order in every test is init, show, interact, await.
 * @After must tear the SDK down, because a second init without it throws, as the first test
 * checks.
 */
package me.greenlight.movemoney

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.v2.addmoney.AddMoneyFragment
import me.greenlight.movemoney.v2.movemoney.MoveMoneyFragment
import me.greenlight.movemoney.v2.sendmoney.SendMoneyFragment
import me.greenlight.movemoney.v2.withdraw.WithdrawFragment
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyFragment
import me.greenlight.movemoney.v3.requestreview.RequestReviewFragment
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyFragment
import me.greenlight.partner.noop.NoOpAnalytics
import me.greenlight.partner.noop.NoOpToolbarController
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import me.greenlight.platform.log.GLLogger
import me.greenlight.ui.component.Keypad
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * MoveMoneySDK.init with the Config that MoveMoneySDKStartUpTask builds, then each flow's fragment
 * in a host activity as the SDK's adapter shows it, against the SDK's backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MoveMoneySDKTest {
    /**
     * An empty rule, because Robolectric builds the activities here; the rule only finds the
     * Compose content those activities show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val state = SdkState.demo()
    /**
     * Port 0 lets the backend take a free port, so the real address is read back from backend.url
     * in config().
     */
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val ava = family.children.first()
    /**
     * issueTokens returns a pair; only its first element becomes the bearer token.
     */
    private val token = state.issueTokens(family.parents.first()).first
    /**
     * Every request the SDK makes through this client carries the parent's bearer token, so the
     * backend treats each call as that parent's.
     */
    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        // Any read of apolloClient throws, so a flow that reached for it would fail the test at
        // once.
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }

    /**
     * Builds a fresh Config on each call; both the base URL and the legacy base URL point at the
     * same backend.
     */
    private fun config() = MoveMoneySDK.Config(
        networking = networking,
        analytics = NoOpAnalytics,
        toaster = object : Toaster {
            override fun showToast(activity: android.app.Activity, toast: Toaster.ToastMessage) = Unit
            override fun dismissToast() = Unit
            override fun dismissIndefiniteToast() = Unit
        },
        baseUrl = backend.url,
        legacyBaseUrl = backend.url,
        toolbarController = NoOpToolbarController,
        application = ApplicationProvider.getApplicationContext<Application>(),
        featureToggleProvider = object : FeatureToggleProvider {
            // Every feature toggle reads as off, so the flows take their toggle-off paths.
            override fun provide(toggle: FeatureToggle) = FeatureToggleResult(featureId = toggle.name, result = false)
        },
    )

    /**
     * Each test gets a GLLogger built with an empty set before any init runs.
     */
    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet()))

    @After
    fun stop() {
        // Without tearDown, the next test's MoveMoneySDK.init would throw IllegalStateException,
        // as initBuildsTheGraphTheFlowsInjectFrom shows for a double init.
        MoveMoneySDK.tearDown()
        backend.stop()
    }

    /** The host's container with [fragment] in it; the fragment's flow result lands in the returned list. */
    private fun show(fragment: Fragment, requestKey: String): MutableList<Bundle> {
        val results = mutableListOf<Bundle>()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The listener is registered before the fragment is added, with the host as lifecycle
        // owner, so a result posted any time after the add is caught.
        host.supportFragmentManager.setFragmentResultListener(requestKey, host) { _, bundle -> results += bundle }
        // commitNow attaches the fragment synchronously; idling the main looper afterwards runs
        // the work it posted.
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER_ID, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    /**
     * Polls for up to 10 seconds. Substring matching means a wait for "$12.50" also succeeds on a
     * longer text that contains it.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Clicks the node with that exact text; onNodeWithText fails if two nodes match, which is why
     * press adds the click-action and enabled filters.
     */
    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** Taps the button (or key) labelled exactly [text], not a title that reads the same. */
    private fun press(text: String) {
        // Requiring an enabled node makes press wait out a button that is still disabled rather
        // than click it.
        val button = hasText(text) and hasClickAction() and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(button).performClick()
        compose.waitForIdle()
    }

    /**
     * One key press per character: "12.501" is six presses.
     */
    private fun type(keys: String) = keys.forEach { press(it.toString()) }

    /** Runs the main looper (the repositories answer on the IO dispatcher) until [done] holds. */
    private fun await(done: () -> Boolean) = compose.waitUntil(10_000) {
        // Idling inside the poll lets results posted back to the main thread land between checks.
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /**
     * A getter, so each read looks the funding source up again and sees its current balance.
     */
    private val checking get() = family.fundingSources.first { it.type == "BANK_ACCOUNT" }

    @Test
    fun initBuildsTheGraphTheFlowsInjectFrom() {
        // Before init, the injection view model has no graph to read and throws.
        assertThrows(IllegalStateException::class.java) { MoveMoneyInjectionViewModel() }
        MoveMoneySDK.init(config())
        // A second init without tearDown is refused.
        assertThrows(IllegalStateException::class.java) { MoveMoneySDK.init(config()) }

        assertNotNull(MoveMoneyInjectionViewModel().viewModelRegistry)
    }

    @Test
    fun transferMovesAPresetAmountFromTheBankToTheChild() {
        MoveMoneySDK.init(config())
        val results = show(TransferMoneyFragment.newInstance(TransferIntent.Add, ava.id.toString()), TransferMoneyFragment.REQUEST_KEY)
        waitFor("Checking ****0334")
        val spend = ava.accounts.values.first()
        // $10 is a preset chip, so no keypad input is needed.
        tap("$10")
        // The button is picked by its click action, because the screen's title also reads
        // Transfer.
        compose.onNode(hasText("Transfer") and hasClickAction()).performClick()
        // Done once the fragment's result Bundle has arrived; the balances are then read from the
        // shared state.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            results.isNotEmpty()
        }
        // The checking source has lost the $10 (1990.0 asserted) and the spend account has gained
        // it (35.0 asserted).
        assertEquals(1990.0, checking.balance, 0.001)
        assertEquals(35.0, spend.balance, 0.001)
    }

    @Test
    fun transferACustomAmountTypedOnTheKeypadAfterTheDialogAndTheLimit() {
        MoveMoneySDK.init(config())
        val results = show(TransferMoneyFragment.newInstance(TransferIntent.Add, ava.id.toString()), TransferMoneyFragment.REQUEST_KEY)
        waitFor("Checking ****0334")
        val spend = ava.accounts.values.first()

        // None chosen: the dialog asks for an amount.
        press("Transfer")
        tap("Select an amount")
        press("OK")

        // From the wallet, over the transfer limit: its disclaimer shows and holds the button back.
        tap("Checking ****0334")
        tap("Parents' Wallet")
        tap("Other")
        type("1500")
        press("Next")
        waitFor("You can move up to $1000.00 at a time")
        compose.onNode(hasText("Transfer") and hasClickAction()).assertIsNotEnabled()

        // Back to the keypad: $100.50 shows with its cents on the chip and goes through.
        compose.onAllNodes(hasText("1,500", substring = true) and hasClickAction())[0].performClick()
        // Four backspaces clear the four digits of 1500 before the new amount is typed.
        repeat(4) { compose.onNode(hasContentDescription(Keypad.BACKSPACE_DESCRIPTION)).performClick() }
        // Five key presses; the amount chip then shows $100.50, with two decimals.
        type("100.5")
        press("Next")
        compose.onNode(hasText("$100.50") and hasClickAction()).assertExists()
        press("Transfer")
        await { results.isNotEmpty() }
        // Both balances move by 100.5, the typed amount: the wallet ends at 49.5 and spend at
        // 125.5.
        assertEquals(49.5, family.walletBalance, 0.001)
        assertEquals(125.5, spend.balance, 0.001)
        // Exactly one POST: neither the refused 1500 attempt nor the empty-amount dialog sent
        // anything.
        assertEquals(1, backend.requests.count { it.startsWith("POST") })
    }

    @Test
    fun addMoneyFromTheBankWithoutTheInstantOffer() {
        MoveMoneySDK.init(config())
        val results = show(AddMoneyFragment.newInstance(), AddMoneyFragment.REQUEST_KEY)
        // The wallet balance is read after show, so only the add is counted.
        val wallet = family.walletBalance
        tap("$10")
        press("Add")
        // Declining the instant offer makes the add come from the bank: the wallet gains $10 and
        // checking ends at 1990.
        tap("Not now")
        await { results.isNotEmpty() }
        assertEquals(wallet + 10.0, family.walletBalance, 0.001)
        assertEquals(1990.0, checking.balance, 0.001)
    }

    @Test
    fun moveMoneyRefusesANoteOver140Characters() {
        MoveMoneySDK.init(config())
        val results = show(MoveMoneyFragment.newInstance(ava.id.toString(), "spend", "IN"), MoveMoneyFragment.REQUEST_KEY)
        val spend = ava.accounts.values.first()
        val (wallet, before) = family.walletBalance to spend.balance
        tap("Add a note")
        val note = "n".repeat(140)
        compose.onNode(hasSetTextAction()).performTextInput(note)
        // A 140-character note leaves 0 characters; the extra "!" is not accepted, so the field
        // still holds exactly the 140 characters.
        waitFor("0 characters left")
        compose.onNode(hasSetTextAction()).performTextInput("!")
        compose.onNode(hasText(note)).assertExists()
        press("Add")
        // The saved note shows on the amount screen before the move.
        waitFor(note)
        tap("$10")
        press("Move")
        await { results.isNotEmpty() }
        // The wallet goes down by $10 and spend goes up by $10.
        assertEquals(wallet - 10.0, family.walletBalance, 0.001)
        assertEquals(before + 10.0, spend.balance, 0.001)
    }

    @Test
    fun sendMoneyFromTheWalletToTheChild() {
        MoveMoneySDK.init(config())
        val results = show(SendMoneyFragment.newInstance(ava.id.toString()), SendMoneyFragment.REQUEST_KEY)
        val spend = ava.accounts.values.first()
        val (wallet, before) = family.walletBalance to spend.balance
        tap("$10")
        press("Send")
        await { results.isNotEmpty() }
        assertEquals(wallet - 10.0, family.walletBalance, 0.001)
        assertEquals(before + 10.0, spend.balance, 0.001)
    }

    @Test
    fun withdrawRefusesAThirdDecimalAndSendsTheRest() {
        MoveMoneySDK.init(config())
        val results = show(WithdrawFragment.newInstance(), WithdrawFragment.REQUEST_KEY)
        val wallet = family.walletBalance
        // The keypad keeps at most two decimals: the trailing 1 is dropped and $12.50 shows.
        type("12.501")
        waitFor("$12.50")
        compose.onNode(hasText("$12.501")).assertDoesNotExist()
        press("Next")
        press("Withdraw")
        await { results.isNotEmpty() }
        assertEquals(wallet - 12.5, family.walletBalance, 0.001)
        // Checking gains the 12.50 (2012.5 asserted).
        assertEquals(2012.5, checking.balance, 0.001)
    }

    @Test
    fun requestMoney() {
        MoveMoneySDK.init(config())
        // No listener is needed here; success is read from the family's moneyRequests map instead.
        show(RequestMoneyFragment.newInstance(), "unused")
        tap("$10")
        press("Request")
        await { family.moneyRequests.isNotEmpty() }
        // single() fails if the request was stored twice or not at all.
        val request = family.moneyRequests.values.single()
        assertEquals(10.0, request.amount, 0.001)
        assertEquals(ava.id, request.childId)
    }

    @Test
    fun approveAndDeclineARequest() {
        MoveMoneySDK.init(config())
        // Two pending requests are written straight into the shared state before the review screen
        // opens; both target the save account.
        listOf("r1" to 30.0, "r2" to 10.0).forEach { (id, amount) ->
            family.moneyRequests[id] = SdkState.MoneyRequest(id, ava.id, "save", amount, "please")
        }
        val save = ava.accounts.getValue("save")
        val before = save.balance
        show(RequestReviewFragment.newInstance("r1"), "unused")
        waitFor("please")
        press("Approve")
        // Approving moves r1's 30.0 into save.
        await { family.moneyRequests.getValue("r1").status == "APPROVED" }
        assertEquals(before + 30.0, save.balance, 0.001)

        show(RequestReviewFragment.newInstance("r2"), "unused")
        press("Decline")
        await { family.moneyRequests.getValue("r2").status == "DECLINED" }
        // Declining r2 leaves save where the approval put it: before + 30.0, not + 40.0.
        assertEquals(before + 30.0, save.balance, 0.001)
    }

    /** A plain host activity with one fragment container, as the SDK's adapter activity has. */
    class Host : FragmentActivity(), Navigation {
        /**
         * Records each navigation event id in call order.
         */
        val navigations = mutableListOf<String>()

        override fun navigate(eventIdentifier: String, eventArgs: Bundle) {
            navigations += eventIdentifier
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container view gets CONTAINER_ID so that show() can add fragments into it.
            setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        }

        companion object {
            /**
             * Generated once when the companion loads, so every Host instance uses the same id.
             */
            val CONTAINER_ID = View.generateViewId()
        }
    }
}
