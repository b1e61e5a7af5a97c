package me.greenlight.movemoney

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.apollographql.apollo3.ApolloClient
import java.io.IOException
import javax.inject.Provider
import me.greenlight.common.utils.GLLog
import me.greenlight.dagger.compose.AssistedViewModelFactory
import me.greenlight.dagger.compose.MultibindingDaggerViewModelRegistry
import me.greenlight.dagger.compose.WithViewModelRegistry
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideFundsInApiFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel_Factory
import me.greenlight.movemoney.ui.enteramount.EnterAmountViewModel_Factory_Impl
import me.greenlight.movemoney.v2.MoveMoneyResult
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyFlowContent
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory
import me.greenlight.movemoney.v3.transfer.TransferMoneyViewModel_Factory_Impl
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel_Factory
import me.greenlight.movemoney.v3.transfer.selectaccount.SelectTransferAccountViewModel_Factory_Impl
import me.greenlight.platform.foundation.Analytics
import me.greenlight.platform.foundation.Navigation
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.foundation.Toaster
import me.greenlight.platform.foundation.compose.WithFoundation
import me.greenlight.platform.log.GLLogger
import me.greenlight.ui.token.GLUiTheme
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * The v3 flows from their entries (the flows' nav hosts, with the view models the component's
 * registry binds), against the SDK's backend stand-in with the demo family.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MoveMoneyScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    private val family = state.families.values.first()
    private val ava = family.children.first()
    private val token = state.issueTokens(family.parents.first()).first
    private val toasts = mutableListOf<String>()

    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }
    private val api: Provider<MoveMoneyApi> =
        MoveMoneyV2Module_ProvideFundsInApiFactory.create(MoveMoneyModule_ProvideRetrofitFactory.create({ backend.url }, { networking }))
    private val analytics = Provider<Analytics> { object : Analytics { override fun logEvent(name: String, properties: Map<String, Any?>) = Unit } }
    private val toaster = object : Toaster {
        override fun showToast(activity: Activity, toast: Toaster.ToastMessage) {
            toasts += toast.message.toString()
        }

        override fun dismissToast() = Unit

        override fun dismissIndefiniteToast() = Unit
    }
    @Suppress("UNCHECKED_CAST")
    private infix fun <F : AssistedViewModelFactory> Class<F>.bound(provider: Provider<F>) =
        this to (provider as Provider<AssistedViewModelFactory>)

    private val registry = MultibindingDaggerViewModelRegistry(
        emptyMap(),
        mapOf(
            TransferMoneyViewModel.Factory::class.java bound TransferMoneyViewModel_Factory_Impl.create(
                TransferMoneyViewModel_Factory.create(MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory.create(api), analytics),
            ),
            EnterAmountViewModel.Factory::class.java bound EnterAmountViewModel_Factory_Impl.create(EnterAmountViewModel_Factory.create()),
            SelectTransferAccountViewModel.Factory::class.java bound
                SelectTransferAccountViewModel_Factory_Impl.create(SelectTransferAccountViewModel_Factory.create()),
        ),
    )

    @Before
    fun logger() = GLLog.initialize(GLLogger(emptySet()))

    @After
    fun stop() = backend.stop()

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        GLUiTheme { WithFoundation(toaster) { WithViewModelRegistry(registry) { content() } } }
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun button(text: String): SemanticsNodeInteraction = compose.onNode(hasText(text) and hasClickAction())

    private fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    private fun balance(type: String) = ava.accounts.getValue(type).balance
    private val checking get() = family.fundingSources.first { it.type == "BANK_ACCOUNT" }

    @Test
    fun transferPresetAndCustomAmountsAndRefuseOverTheLimit() {
        val results = mutableListOf<MoveMoneyResult?>()
        show { TransferMoneyFlowContent(TransferIntent.Add, ava.id.toString(), { results += it }, {}).Content() }
        waitFor("Checking ****0334")
        val spend = ava.accounts.values.first()

        // No amount yet: the dialog asks for one, and nothing moves.
        button("Transfer").performClick()
        waitFor("Select an amount")
        tap("OK")

        // A preset amount from the bank into Ava's first account.
        tap("$10")
        button("Transfer").performClick()
        compose.waitUntil(10_000) { results.size == 1 }
        assertEquals(1990.0, checking.balance, 0.001)
        assertEquals(35.0, spend.balance, 0.001)

        // A custom amount typed on the keypad.
        tap("$5")
        tap("Other")
        tap("2")
        tap("5")
        tap("Next")
        waitFor("$25")
        button("Transfer").performClick()
        compose.waitUntil(10_000) { results.size == 2 }
        assertEquals(1965.0, checking.balance, 0.001)
        assertEquals(60.0, spend.balance, 0.001)

        // From the wallet, over the transfer limit: its disclaimer shows and the button is off.
        tap("Checking ****0334")
        tap("Parents' Wallet")
        tap("$5")
        tap("Other")
        listOf("1", "5", "0", "0").forEach(::tap)
        tap("Next")
        waitFor("You can move up to $1,000.00 at a time")
        button("Transfer").assertIsNotEnabled()
        assertEquals(150.0, family.walletBalance, 0.001)
        assertEquals(2, results.size)
    }
}
