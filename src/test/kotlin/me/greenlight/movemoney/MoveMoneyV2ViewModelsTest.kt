package me.greenlight.movemoney

import android.os.Looper
import com.apollographql.apollo3.ApolloClient
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.di.MoveMoneyModule
import me.greenlight.movemoney.di.MoveMoneyModule_ProvidePlaidApiFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideLegacyRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideWithdrawApiFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideWithdrawRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideFundsInApiFactory
import me.greenlight.movemoney.ui.amountgrid.SelectableAmount
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v2.addmoney.AddMoneyViewModel
import me.greenlight.movemoney.v2.addmoney.AddMoneyViewModel_Factory
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel
import me.greenlight.movemoney.v2.withdraw.WithdrawViewModel_Factory
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.featuretoggle.FeatureToggle
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleProvider
import me.greenlight.platform.foundation.featuretoggle.FeatureToggleResult
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * The v2 add-money and withdraw jobs through their view models, built by the factories that
 * DaggerMoveMoneyComponent uses, against the SDK's backend stand-in with the demo family.
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyV2ViewModelsTest {
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val token = state.issueTokens(family.parents.first()).first
    private val collectors = CoroutineScope(Dispatchers.Main)

    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }
    private val retrofit = MoveMoneyModule_ProvideRetrofitFactory.create({ backend.url }, { networking })
    private val analytics = object : Analytics {
        override fun logEvent(name: String, properties: Map<String, Any?>) = Unit
    }
    private val toggles = object : FeatureToggleProvider { // as MoveMoneySDKStartUpTask gives them: all off
        override fun provide(toggle: FeatureToggle) = FeatureToggleResult(featureId = toggle.name, result = false)
    }

    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet()))

    @After
    fun stop() {
        collectors.cancel()
        backend.stop()
    }

    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun addMoneyFromADebitCardToTheWallet() {
        val legacy = MoveMoneyModule_ProvideLegacyRetrofitFactory.create({ backend.url }, { networking })
        val repository = MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory.create(
            MoveMoneyV2Module_ProvideFundsInApiFactory.create(retrofit), MoveMoneyModule_ProvidePlaidApiFactory.create(legacy),
        )
        val viewModel = AddMoneyViewModel_Factory.create(repository, { analytics }, { toggles }).get()
        collectors.launch { viewModel.state.collect {} }
        await { viewModel.state.value is AddMoneyViewModel.State.Data }
        val card = family.fundingSources.first { it.type == "EXTERNAL_FUNDING_SOURCE" }
        val (wallet, cardBalance) = family.walletBalance to card.balance

        viewModel.onAccountSelectedResult(card.id)
        viewModel.onAmountSelected(SelectableAmount.Ten)
        viewModel.onAddCtaClicked()
        await { viewModel.state.value.uiEvent is AddMoneyViewModel.Event.FinishCompleted }

        val result = (viewModel.state.value.uiEvent as AddMoneyViewModel.Event.FinishCompleted).result
        assertEquals(MoveMoneyResult.Success::class, result::class)
        assertEquals(wallet + 10.0, family.walletBalance, 0.001)
        assertEquals(cardBalance - 10.0, card.balance, 0.001)
    }

    @Test
    fun withdrawRefusesAThirdDecimalAndSendsTheRest() {
        val repository = MoveMoneyModule_ProvideWithdrawRepositoryFactory.create(MoveMoneyModule_ProvideWithdrawApiFactory.create(retrofit)) {
            MoveMoneyModule.Dispatchers.provideDispatcher()
        }
        val viewModel = WithdrawViewModel_Factory.create(
            { MoveMoneyModule.provideAmountHolder(MoveMoneyModule.provideAmountFormatter()) }, repository,
        ).get()
        val events = mutableListOf<Any?>()
        collectors.launch { viewModel.events.collect { events += it } }
        await { viewModel.state.value is WithdrawViewModel.State.Data }
        val wallet = family.walletBalance

        listOf(1, 2).forEach(viewModel::onDigit)
        viewModel.onDecimalPoint()
        listOf(5, 0, 1).forEach(viewModel::onDigit)
        await { WithdrawViewModel.Event.AmountRefused in events }
        assertEquals(BigDecimal("12.50"), (viewModel.state.value as WithdrawViewModel.State.Data).amount.value)

        viewModel.withdraw()
        await { viewModel.state.value is WithdrawViewModel.State.Finished }
        assertEquals(wallet - 12.5, family.walletBalance, 0.001)
    }
}
