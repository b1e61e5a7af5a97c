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
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel_Factory
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyViewModel_Factory_Impl
import me.greenlight.movemoney.v3.requestreview.RequestReviewEvent
import me.greenlight.movemoney.v3.requestreview.RequestReviewState
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory
import me.greenlight.movemoney.v3.requestreview.RequestReviewViewModel_Factory_Impl
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory
import me.greenlight.movemoney.v3.scanqr.ScanQRCodeViewModel_Factory_Impl
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import me.greenlight.movemoney.v3.transfer.TransferMoneyState
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory_Impl
import me.greenlight.movemoney.v3.transfer.selectaccount.AccountRole
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun transferPresetAndCustomAmountsAndRefuseOverTheLimit() {
        val analytics = object : Analytics {
            override fun logEvent(name: String, properties: Map<String, Any?>) = Unit
        }
        val viewModel = TransferMoneyViewModel_Factory_Impl.create(
            TransferMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory.create(api)) { analytics }
        ).get().create(TransferIntent.Add, child.id.toString(), SavedStateHandle())
        collect(viewModel.state)
        fun loaded() = viewModel.state.value as TransferMoneyState.Loaded
        await { (viewModel.state.value as? TransferMoneyState.Loaded)?.selectedDestinationAccount != null }
        val checking = family.fundingSources.first { it.type == "BANK_ACCOUNT" }
        val spend = child.accounts.values.first()

        // No amount yet: the dialog asks for one and nothing is sent.
        viewModel.onCtaClicked()
        await { loaded().dialog != null }
        viewModel.dismissDialog()

        // A preset, then a custom amount, from the bank into the child's first account.
        viewModel.onAmountClicked(SelectableAmount.Ten)
        viewModel.onCtaClicked()
        await { checking.balance == 1990.0 && !loaded().isProcessing }
        assertEquals(35.0, spend.balance, 0.001)
        viewModel.onCustomAmountEntered(BigDecimal("25"))
        viewModel.onCtaClicked()
        await { checking.balance == 1965.0 && !loaded().isProcessing }
        assertEquals(60.0, spend.balance, 0.001)

        // From the wallet, over the transfer limit: its disclaimer holds the button back, and a
        // press anyway is refused before anything is sent (the wallet holds less).
        viewModel.onAccountSelected("wallet-${family.id}", AccountRole.Source)
        viewModel.onCustomAmountEntered(BigDecimal("1500"))
        await { loaded().disclaimers.isNotEmpty() }
        val disclaimer = loaded().disclaimers.single() as TransferMoneyDTO.Disclaimer.Amount
        assertEquals("You can move up to $1000.00 at a time", disclaimer.message)
        assertFalse(loaded().ctaLabelEnabled)
        viewModel.onCtaClicked()
        await { loaded().sourceAccountError != null }
        assertEquals(2, backend.requests.count { it.startsWith("POST") })
        assertEquals(150.0, family.walletBalance, 0.001)
        assertEquals(60.0, spend.balance, 0.001)
    }

    @Test
    fun requestMoney() {
        val viewModel = RequestMoneyViewModel_Factory_Impl.create(
            RequestMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory.create(api))
        ).get().create(SavedStateHandle())
        collect(viewModel.state)
        await { viewModel.state.value is RequestMoneyViewModel.State.Data }

        viewModel.onAmountSelected(SelectableAmount.Ten)
        viewModel.onNoteChanged("for the zoo")
        viewModel.onCtaClicked()
        await { viewModel.state.value.uiEvent is RequestMoneyViewModel.Event.ShowSuccessToast }
        val request = family.moneyRequests.values.single()
        assertEquals(10.0, request.amount, 0.001)
        assertEquals(child.id, request.childId)
        assertEquals("for the zoo", request.note)
    }
}
