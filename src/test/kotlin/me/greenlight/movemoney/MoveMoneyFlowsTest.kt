/*
 * Drives the scan-QR view model against an SdkBackend, building it through the generated factories
 * the dependency component uses: Retrofit from the backend URL and networking, then the funds-in
 * API, the QR repository and the assisted view model factory. The OkHttp interceptor adds the
 * parent's bearer token, or throws IOException while offline is set, which lets the test fail the
 * first load and succeed on refresh. GLLog is initialised before each test and the backend stops
 * after it.
 */
package me.greenlight.movemoney

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo3.ApolloClient
import java.io.IOException
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideFundsInApiFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory_Impl
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * The scan-QR job through its view model, built by the factories the component binds, against the
 * SDK's backend stand-in: no screen or fragment in the tree shows it yet (README).
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyFlowsTest {
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val token = state.issueTokens(family.parents.first()).first
    /**
     * The interceptor reads this on each request, so flipping it changes only calls made after the
     * flip.
     */
    private var offline = false

    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor {
                // Thrown before the request is sent, so the call fails as an IO error without
                // reaching the backend.
                if (offline) throw IOException("network down")
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
        // Throws only if something reads it.
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }

    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet())) // as the SDK's GLLogStartUpTask does

    @After
    fun stop() = backend.stop()

    /** Runs the main looper until [done] holds (the repositories answer on the IO dispatcher). */
    private fun await(done: () -> Boolean) {
        // Unlike the learn fixture's waitFor, this checks done before touching the looper, runs
        // only tasks already due without moving the clock, and sleeps 5 ms between rounds; the
        // ten-second deadline is wall time.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun qrScreenShowsItsCodeAndRefreshesAfterANetworkError() {
        // Offline is set before the view model exists: the test then waits for NetworkError
        // without calling anything, so building the view model starts the first load.
        offline = true
        // Lambdas serve as the factories' Provider arguments, so backend.url and networking are
        // read when Retrofit is built.
        val api = MoveMoneyV2Module_ProvideFundsInApiFactory.create(MoveMoneyModule_ProvideRetrofitFactory.create({ backend.url }, { networking }))
        val viewModel = ScanQRCodeViewModel_Factory_Impl.create(
            ScanQRCodeViewModel_Factory.create(MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory.create(api))
        ).get().create(SavedStateHandle())
        await { viewModel.state.value == ScanQRCodeViewModel.State.NetworkError }

        offline = false
        viewModel.refresh()
        // The refresh is the first request made online, so reaching Data shows recovery from the
        // error state.
        await { viewModel.state.value is ScanQRCodeViewModel.State.Data }
        val data = viewModel.state.value as ScanQRCodeViewModel.State.Data
        // The URL is the failure message; the family id in its path ties the code to this family.
        assertTrue(data.url, data.url.contains("family/${family.id}"))
    }
}
