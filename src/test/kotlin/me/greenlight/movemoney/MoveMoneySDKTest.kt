package me.greenlight.movemoney

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.ApolloClient
import me.greenlight.movemoney.di.MoveMoneyInjectionViewModel
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel
import me.greenlight.partner.noop.NoOpAnalytics
import me.greenlight.partner.noop.NoOpToolbarController
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/** MoveMoneySDK.init with the Config that MoveMoneySDKStartUpTask builds, against the SDK's backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoveMoneySDKTest {
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val token = state.issueTokens(state.families.values.first().parents.first()).first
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
        },
        baseUrl = backend.url,
        legacyBaseUrl = backend.url,
        toolbarController = NoOpToolbarController,
        application = ApplicationProvider.getApplicationContext<Application>(),
        featureToggleProvider = object : FeatureToggleProvider {
            override fun provide(toggle: FeatureToggle) = FeatureToggleResult(featureId = toggle.name, result = false)
        },
    )

    @After
    fun stop() {
        MoveMoneySDK.tearDown()
        backend.stop()
    }

    @Test
    fun initBuildsTheGraphTheFlowsInjectFrom() {
        assertThrows(IllegalStateException::class.java) { MoveMoneyInjectionViewModel() }
        MoveMoneySDK.init(config())
        assertThrows(IllegalStateException::class.java) { MoveMoneySDK.init(config()) }

        val dependencies = MoveMoneyInjectionViewModel()
        assertNotNull(dependencies.viewModelRegistry.get(WithdrawViewModel::class.java))
    }
}
