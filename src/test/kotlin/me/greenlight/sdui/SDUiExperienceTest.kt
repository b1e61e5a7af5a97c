/*
 * Drives SDUi end to end. An in-process SdkBackend serves the demo SdkState, and a Compose rule
 * renders SDUiScreen with an SDUiViewModel for the "family" experience. The tests cover rendering,
 * placeholders for components that fail to parse, deeplink and reload actions, hiding components
 * by tag, once-only impression logging, and the traits query parameter. Each test calls init
 * before showFamily, because the view model factory uses the SDUi setup. Changes a test makes to
 * state show up in the backend's next response, and analytics event names gather in events for
 * assertions. tearDown resets SDUi and stops the backend so the next test starts over.
 */
package me.greenlight.sdui

import android.app.Application
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.sdui.common.component.SDUiCommonComponentParsers
import me.greenlight.sdui.data.model.TraitProvider
import me.greenlight.sdui.data.parse.ComponentParser
import me.greenlight.sdui.experience.SDUiScreen
import me.greenlight.sdui.experience.SDUiViewModel
import me.greenlight.ui.token.GLUiTheme
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.sdk.SdkBackend
import stub.sdk.SdkState
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class SDUiExperienceTest {

    @get:Rule
    val compose = createComposeRule()

    private val state = SdkState.demo()
    /**
     * Port 0 lets the backend take a free port, and backend.url reports it.
     */
    private val backend = SdkBackend(state, port = 0)
    /**
     * Synchronized so that logEvent appends and the test's counts never touch the list at the same
     * time.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * single() throws unless the demo state holds exactly one family, and parents.single() below
     * does the same for parents.
     */
    private val family get() = state.families.values.single()
    private lateinit var viewModel: SDUiViewModel

    private val networking = object : Networking {
        // issueTokens returns a pair, and its first element is sent as the bearer token on every
        // request SDUi makes through this client.
        private val token = state.issueTokens(family.parents.single()).first
        override val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // Throws if anything reads it.
        override val apolloClient: ApolloClient get() = error("not used")
    }

    private val analytics = object : Analytics {
        // Keeps only the event name; properties are dropped.
        override fun logEvent(name: String, properties: Map<String, Any?>) {
            events += name
        }
    }

    @After
    fun tearDown() {
        SDUi.reset()
        backend.stop()
    }

    /**
     * The defaults are the stub backend, the common parsers and a firstName trait of "Sam", which
     * the greeting shows as "Hi, Sam". The two-argument lambda ignores its arguments.
     */
    private fun init(
        serverUrl: String = backend.url,
        parsers: Map<String, ComponentParser> = SDUiCommonComponentParsers,
        traits: Map<String, TraitProvider> = mapOf("firstName" to TraitProvider { "Sam" }),
    ) = SDUi.init(networking, analytics, { _, _ -> }, serverUrl, traitProviders = traits, globalComponentParsers = parsers)

    /**
     * Stores the view model so tagging tests can call it, then blocks until "Ava Parker" appears,
     * meaning the experience has loaded.
     */
    private fun showFamily() {
        compose.setContent {
            GLUiTheme {
                viewModel = viewModel(factory = SDUiViewModel.factory("family"))
                SDUiScreen(viewModel)
            }
        }
        waitForText("Ava Parker")
    }

    /**
     * The count must match exactly and text matches by substring, so count = 0 waits until the
     * text is gone.
     */
    private fun waitForText(text: String, count: Int = 1) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size == count
    }

    @Test
    fun experienceLoadsAndRendersItsComponents() {
        init()
        showFamily()
        compose.onNodeWithText("Hi, Sam").assertIsDisplayed()
        compose.onNodeWithText("Leo Parker").assertIsDisplayed()
        compose.onNodeWithText("Send money to Ava").assertIsDisplayed()
        compose.onNodeWithText("Save $40.00", substring = true).assertIsDisplayed()
        // The screen view must have logged this event name by the time the content shows.
        assert("SDUI family Viewed" in events)
    }

    @Test
    fun componentThatFailsToParseBecomesThePlaceholderAndTheRestShows() {
        // Swaps in a quickAction parser that always throws. The test expects two placeholders
        // while the child card for Leo still renders.
        init(parsers = SDUiCommonComponentParsers + ("quickAction" to ComponentParser { _, _ -> error("broken") }))
        showFamily()
        waitForText("This section couldn't be loaded", count = 2)
        compose.onNodeWithText("Leo Parker").assertIsDisplayed()
        compose.onNodeWithText("Send money to Ava").assertDoesNotExist()
    }

    @Test
    fun deeplinkAndReloadActionsRun() {
        init()
        showFamily()
        val ava = family.children.first()
        compose.onNodeWithText("Send money to Ava").performClick()
        compose.waitForIdle()
        // Robolectric's shadow records the activity the deeplink action started, and its data must
        // be the move-money URI carrying Ava's id.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Uri.parse("greenlight://movemoney/send?childId=${ava.id}"), opened.data)

        // Renaming the child in shared state changes only what the backend serves next, so "Avery
        // Parker" appears only after the Refresh action refetches.
        ava.firstName = "Avery"
        compose.onNodeWithText("Refresh").performClick()
        waitForText("Avery Parker")
        // Exactly two experience GETs: the first load and the reload.
        assertEquals(2, backend.requests.count { it == "GET sdui-experience-manager/experience" })
    }

    @Test
    fun taggingReassemblesTheScreen() {
        init()
        showFamily()
        val card = "child-${family.children.first().id}"
        // Tagging the card's id with isVisible false hides only that card. clearTag removes the
        // tag and the card returns.
        viewModel.tag(card, "isVisible", false)
        waitForText("Ava Parker", count = 0)
        compose.onNodeWithText("Leo Parker").assertIsDisplayed()
        viewModel.clearTag(card, "isVisible")
        waitForText("Ava Parker")
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // both cards fully on screen
    fun impressionsAreLoggedOncePerComponent() {
        init()
        showFamily()
        // Waits for one impression per child card, two in all.
        compose.waitUntil(5_000) { events.count { it == "Child Card Impressed" } == 2 }
        // Hiding the greeting moves the cards and lays them out again. The count must still be 2,
        // so a new layout does not log a second impression.
        viewModel.tag("greeting", "isVisible", false) // the cards move up: laid out again
        waitForText("Hi, Sam", count = 0)
        compose.waitForIdle()
        assertEquals(2, events.count { it == "Child Card Impressed" })
    }

    @Test
    fun traitsParameterIsAddedOnlyOnTheExperiencePath() {
        // A plain MockWebServer with two canned empty replies lets the test inspect the exact URLs
        // SDUi's client sends.
        val server = MockWebServer()
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }
        server.start()
        init(
            serverUrl = server.url("/").toString(),
            traits = mapOf("firstName" to TraitProvider { "Sam" }, "blank" to TraitProvider { " " }),
        )
        fun get(path: String) = SDUi.okHttpClient.newCall(Request.Builder().url(server.url(path)).build()).execute().close()
        get("/sdui-experience-manager/experience?key=family")
        get("/v1/users?key=family")
        // Only non-blank traits are encoded: "blank" returns whitespace and is left out, leaving
        // {"firstName":"Sam"}.
        assertEquals("{\"firstName\":\"Sam\"}", server.takeRequest().requestUrl!!.queryParameter("traits"))
        // The second request is not on the experience path, so no traits parameter is added.
        assertNull(server.takeRequest().requestUrl!!.queryParameter("traits"))
        server.shutdown()
    }
}
