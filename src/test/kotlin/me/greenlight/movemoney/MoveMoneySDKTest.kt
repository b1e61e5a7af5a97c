package me.greenlight.movemoney

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyFragment
import me.greenlight.partner.noop.NoOpAnalytics
import me.greenlight.partner.noop.NoOpToolbarController
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import me.greenlight.platform.log.GLLogger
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
    @get:Rule
    val compose = createEmptyComposeRule()

    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val ava = family.children.first()
    private val token = state.issueTokens(family.parents.first()).first
    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }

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
            override fun provide(toggle: FeatureToggle) = FeatureToggleResult(featureId = toggle.name, result = false)
        },
    )

    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet()))

    @After
    fun stop() {
        MoveMoneySDK.tearDown()
        backend.stop()
    }

    /** The host's container with [fragment] in it; the fragment's flow result lands in the returned list. */
    private fun show(fragment: Fragment, requestKey: String): MutableList<Bundle> {
        val results = mutableListOf<Bundle>()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.setFragmentResultListener(requestKey, host) { _, bundle -> results += bundle }
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER_ID, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private val checking get() = family.fundingSources.first { it.type == "BANK_ACCOUNT" }

    @Test
    fun initBuildsTheGraphTheFlowsInjectFrom() {
        assertThrows(IllegalStateException::class.java) { MoveMoneyInjectionViewModel() }
        MoveMoneySDK.init(config())
        assertThrows(IllegalStateException::class.java) { MoveMoneySDK.init(config()) }

        assertNotNull(MoveMoneyInjectionViewModel().viewModelRegistry)
    }

    @Test
    fun transferMovesAPresetAmountFromTheBankToTheChild() {
        MoveMoneySDK.init(config())
        val results = show(TransferMoneyFragment.newInstance(TransferIntent.Add, ava.id.toString()), TransferMoneyFragment.REQUEST_KEY)
        waitFor("Checking ****0334")
        val spend = ava.accounts.values.first()
        tap("$10")
        compose.onNode(hasText("Transfer") and hasClickAction()).performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            results.isNotEmpty()
        }
        assertEquals(1990.0, checking.balance, 0.001)
        assertEquals(35.0, spend.balance, 0.001)
    }

    /** A plain host activity with one fragment container, as the SDK's adapter activity has. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        }

        companion object {
            val CONTAINER_ID = View.generateViewId()
        }
    }
}
