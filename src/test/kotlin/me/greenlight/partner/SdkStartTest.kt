/*
 * Checks the SDK's start as a host triggers it. It covers the prerequisites, start-up tasks and
 * their dependencies, the set-up gate in front of launches, the token refresh on a 401, and the
 * feature-gated error log. Each test builds its own TestSdkComponent over one SdkState and one
 * HostLogIn, so token fetches and backend requests are counted per test. Status is read through
 * awaitStart, which polls the process-wide Initialization status. @After tears down the SDK and
 * the backend so the next start begins clean.
 */
package me.greenlight.partner

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import me.greenlight.learn.FakeAndroidKeyStore
import me.greenlight.partner.features.GreenlightSDKFeature
import me.greenlight.partner.features.GreenlightSDKFeatureFlags
import me.greenlight.partner.startup.status.InitializationStatus
import me.greenlight.partner.startup.tasks.StartUpTask
import me.greenlight.partner.ui.PartnerActivity
import me.greenlight.platform.authentication.e
import me.greenlight.platform.foundation.authentication.AccessToken
import me.greenlight.platform.foundation.authentication.TokenInfo
import me.greenlight.platform.foundation.identity.Parent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** The SDK's start as a host calls it (GreenlightSDK.init, with [TestSdkComponent]) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    private val state = SdkState()
    private val family = state.addFamily()
    private val parent = state.addParent(family, "Pat", "Parker", "pat@example.com", "pw")
    private val child = state.addChild(family, "Ava", "Parker", 10.0, 5.0, 1.0)
    private val backend = SdkBackend(state, port = 0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val host = HostLogIn(backend, parent)

    /**
     * Each call builds a new component; two components in one test share only the backend and its
     * state.
     */
    private fun component(flags: GreenlightSDKFeatureFlags? = null, extraTasks: Set<StartUpTask> = emptySet()) =
        TestSdkComponent(context, backend, host, flags, extraTasks = extraTasks)

    @After
    fun stop() = stopSdk(backend)

    @Test
    fun `init runs the prerequisites and start-up tasks to Successful with the identity loaded`() = runBlocking {
        val component = component()
        // A token from an earlier session is stored before start, so its removal can be checked.
        component.vault.setTokenInfo(TokenInfo(AccessToken.Bearer("token-of-an-earlier-session", 60), null))

        assertEquals(InitializationStatus.Successful, startSdk(context, component, host))
        // The planted token is gone and the host was asked for a new one.
        assertTrue(host.fetches > 0 && component.vault.tokenInfo()?.accessToken?.value != "token-of-an-earlier-session")
        val identity = component.identityProvider.provideIdentity() as Parent
        assertEquals(listOf("Pat", family.id), listOf(identity.firstName, identity.familyUid))
        assertEquals(listOf("Ava"), identity.children.map { it.firstName })
    }

    @Test
    fun `a failing start-up task, and the task that depends on it, give Failed`() {
        val failing = object : StartUpTask {
            override val id = "failing"
            // Throws instead of returning a Result; the start still ends Failed.
            override suspend fun execute(context: Context): StartUpTask.Result = error("no network")
        }
        val dependent = object : StartUpTask {
            var ran = false
            override val id = "dependent"
            // Depends on failing by id, so it must not run once that task has failed.
            override fun dependencies() = listOf("failing")
            override suspend fun execute(context: Context) = StartUpTask.Result.Success.also { ran = true }
        }
        assertEquals(InitializationStatus.Failed, startSdk(context, component(extraTasks = setOf(failing, dependent)), host))
        assertTrue(!dependent.ran)
    }

    @Test
    fun `launchChildDashboard goes through the set-up screen until the start succeeds, then opens the dashboard`() {
        val released = CompletableDeferred<Unit>()
        val waiting = object : StartUpTask {
            override val id = "waiting"
            // Suspends until released, which holds the start in progress for the first launch.
            override suspend fun execute(context: Context) = StartUpTask.Result.Success.also { released.await() }
        }
        FakeAndroidKeyStore.install()
        GreenlightSDK.init(GreenlightSDKConfiguration(GreenlightSDKEnvironment.LocalHost, host, null, null), context, component(extraTasks = setOf(waiting)))
        val dashboard = "greenlight-sdk://child-dashboard?family-id=${family.id}U+0026child-id="

        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Launched while the start is still waiting, so the intent goes to the set-up screen with
        // the dashboard link inside it.
        GreenlightSDK.launchChildDashboard(launcher, family.id)
        val gated = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // With no child id, the inner dashboard link ends in a {child-id} placeholder.
        assertEquals("greenlight-sdk://set-up?deeplink=$dashboard{child-id}U+0026loading=child-dashboard", gated.dataString)
        // The package manager resolves the intent to PartnerActivity.
        assertEquals(PartnerActivity::class.java.name, context.packageManager.resolveActivity(gated, 0)!!.activityInfo.name)

        // Releasing the waiting task lets the start finish.
        released.complete(Unit)
        assertEquals(InitializationStatus.Successful, awaitStart())
        GreenlightSDK.launchChildDashboard(launcher, family.id, child.id)
        val direct = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // After Successful, the launch goes straight to the dashboard link with the child id
        // filled in.
        assertEquals("$dashboard${child.id}", direct.dataString)
        assertEquals(PartnerActivity::class.java.name, context.packageManager.resolveActivity(direct, 0)!!.activityInfo.name)
    }

    @Test
    fun `a 401 leads to one fetchNewToken and the request retried with the new token`() = runBlocking {
        val component = component()
        // The client holds no token yet, so the first GET is answered 401; the host fetches a
        // token once (the POST to TOKEN_PATH) and the GET is retried.
        val user = component.userApi.getUser().user!!
        assertEquals(parent.id, user.id)
        assertEquals(1, host.fetches)
        assertEquals(listOf("GET user", "POST ${SdkBackend.TOKEN_PATH}", "GET user"), backend.requests)
        // The second call reuses the stored token, so fetches stays at 1.
        component.userApi.getUser()
        assertEquals(1, host.fetches)
    }

    @Test
    fun `an error log is posted only while the ErrorLogging feature is on`() {
        component(GreenlightSDKFeatureFlags(listOf(GreenlightSDKFeature.ErrorLogging(false)))).logger.e(subject = "off", tag = "test")
        // A fixed wait, because with the feature off there is no log to wait for.
        Thread.sleep(500)
        assertTrue(state.logs.isEmpty())

        component(GreenlightSDKFeatureFlags(listOf(GreenlightSDKFeature.ErrorLogging(true)))).logger.e(subject = "boom", tag = "test")
        // Polls every 50 ms for up to 10 s until the posted log reaches the state.
        val deadline = System.currentTimeMillis() + 10_000
        while (state.logs.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // single() also fails if more than one log arrived.
        assertEquals("boom", JSONObject(state.logs.single()).getString("message"))
    }
}
