package me.greenlight.movemoney

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo3.ApolloClient
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideFundsInApiFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory
import me.greenlight.movemoney.v3.requestreview.RequestReviewEvent
import me.greenlight.movemoney.v3.requestreview.RequestReviewState
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory_Impl
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory_Impl
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * Each move-money flow from its entry, with its view model built by the factories the component
 * binds, against the SDK's backend stand-in with the demo family.
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyFlowsTest {
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val child = family.children.first()
    private val token = state.issueTokens(family.parents.first()).first
    private var offline = false
    private val collectors = CoroutineScope(Dispatchers.Main)

    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor {
                if (offline) throw IOException("network down")
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }
    private val retrofit: Provider<Retrofit> = MoveMoneyModule_ProvideRetrofitFactory.create({ backend.url }, { networking })
    private val api: Provider<MoveMoneyApi> = MoveMoneyV2Module_ProvideFundsInApiFactory.create(retrofit)

    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet())) // as the SDK's GLLogStartUpTask does

    @After
    fun stop() {
        collectors.cancel()
        backend.stop()
    }

    /** Runs the main looper until [done] holds (the repositories answer on the IO dispatcher). */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T> collect(flow: Flow<T>) = collectors.launch { flow.collect {} }

    @Test
    fun qrScreenShowsItsCodeAndRefreshesAfterANetworkError() {
        offline = true
        val viewModel = ScanQRCodeViewModel_Factory_Impl.create(
            ScanQRCodeViewModel_Factory.create(MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory.create(api))
        ).get().create(SavedStateHandle())
        await { viewModel.state.value == ScanQRCodeViewModel.State.NetworkError }

        offline = false
        viewModel.refresh()
        await { viewModel.state.value is ScanQRCodeViewModel.State.Data }
        val data = viewModel.state.value as ScanQRCodeViewModel.State.Data
        assertTrue(data.url, data.url.contains("family/${family.id}"))
    }

    @Test
    fun approveAndDeclineARequest() {
        listOf("r1" to 30.0, "r2" to 10.0).forEach { (id, amount) ->
            family.moneyRequests[id] = SdkState.MoneyRequest(id, child.id, "save", amount, "please")
        }
        val factory = RequestReviewViewModel_Factory_Impl.create(
            RequestReviewViewModel_Factory.create(MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory.create(api))
        ).get()
        val save = child.accounts.getValue("save").balance

        fun review(id: String, approve: Boolean): RequestReviewViewModel {
            val viewModel = factory.create(id, SavedStateHandle())
            collect(viewModel.state)
            await { viewModel.state.value is RequestReviewState.Loaded }
            val loaded = viewModel.state.value as RequestReviewState.Loaded
            viewModel.onNoteChanged("ok")
            viewModel.onCtaClicked(if (approve) loaded.primaryCta else loaded.secondaryCta)
            await { viewModel.state.value.event is RequestReviewEvent.ShowSuccessToast }
            viewModel.clearEvent(viewModel.state.value.event!!.id)
            await { viewModel.state.value.event == RequestReviewEvent.FinishFlow }
            return viewModel
        }

        review("r1", approve = true)
        assertEquals("APPROVED", family.moneyRequests.getValue("r1").status)
        assertEquals(save + 30.0, child.accounts.getValue("save").balance, 0.001)
        review("r2", approve = false)
        assertEquals("DECLINED", family.moneyRequests.getValue("r2").status)
        assertEquals(save + 30.0, child.accounts.getValue("save").balance, 0.001)
    }
}
