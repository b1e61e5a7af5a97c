/*
 * Runs each money-movement repository (transfer, add, move, send, withdraw, request, review and
 * QR) against an SdkBackend seeded with the demo family, building each through the generated
 * module factories the component uses. One OkHttp client adds the parent's bearer token to every
 * call, and most tests share one Retrofit and funds-in API provider. Each test reads results from
 * the repository, then checks balances directly on the state objects the backend changes in place.
 * The expected numbers agree with starting balances of 150 in the wallet, 2000 in the bank, 500 on
 * the card, and 25 spend and 40 save for the child.
 */
package me.greenlight.movemoney

import com.apollographql.apollo3.ApolloClient
import java.math.BigDecimal
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.data.AmountDTO
import me.greenlight.movemoney.data.MoveMoneyApi
import me.greenlight.movemoney.di.MoveMoneyModule
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideLegacyRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvidePlaidApiFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideRetrofitFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideWithdrawApiFactory
import me.greenlight.movemoney.di.MoveMoneyModule_ProvideWithdrawRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideFundsInApiFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory
import me.greenlight.movemoney.di.MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory
import me.greenlight.movemoney.ui.amount.AmountFormatter
import me.greenlight.movemoney.v2.data.AccountDTO
import me.greenlight.movemoney.v2.data.FulfillmentResponse
import me.greenlight.movemoney.v2.data.FundsType
import me.greenlight.movemoney.v2.data.InstantFundsResponse
import me.greenlight.movemoney.v2.data.InstantFundsType
import me.greenlight.movemoney.v2.data.SourceDestination
import me.greenlight.movemoney.v2.data.WalletFunding
import me.greenlight.movemoney.v2.withdraw.WithdrawFulfillmentResponse
import me.greenlight.movemoney.v2.withdraw.WithdrawRepository
import me.greenlight.movemoney.v2.withdraw.WithdrawalResponse
import me.greenlight.movemoney.v3.requestmoney.RequestMoneyDTO
import me.greenlight.movemoney.v3.requestreview.RequestReviewDTO
import me.greenlight.movemoney.v3.transfer.TransferIntent
import me.greenlight.movemoney.v3.transfer.TransferMoneyDTO
import me.greenlight.platform.foundation.Networking
import me.greenlight.platform.log.GLLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stub.sdk.SdkBackend
import stub.sdk.SdkState

/**
 * Each money-movement job through its repository, built by the modules' factories as the
 * component builds them, against the SDK's backend stand-in with the demo family.
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyRepositoriesTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own state and backend and the
     * balances start over.
     */
    private val state = SdkState.demo()
    private val backend = SdkBackend(state, port = 0)
    /**
     * The first family's first child and first parent are the accounts every request acts on.
     */
    private val family = state.families.values.first()
    private val child = family.children.first()
    private val token = state.issueTokens(family.parents.first()).first

    private val networking = object : Networking {
        override val okHttpClient = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        override val apolloClient: ApolloClient get() = error("not used by move money")
    }
    /**
     * The base URL and networking are lambdas read when the provider builds Retrofit.
     */
    private val retrofit: Provider<Retrofit> = MoveMoneyModule_ProvideRetrofitFactory.create({ backend.url }, { networking })
    private val api: Provider<MoveMoneyApi> = MoveMoneyV2Module_ProvideFundsInApiFactory.create(retrofit)

    /**
     * getValue throws if the child has no account of that type.
     */
    private fun balance(type: String) = child.accounts.getValue(type).balance
    /**
     * Throws NoSuchElementException if the family has no funding source of that type.
     */
    private fun source(type: String) = family.fundingSources.first { it.type == type }

    @After
    fun stop() = backend.stop()

    @Test
    fun transferSummaryAndSubmit() = runBlocking {
        val repository = MoveMoneyV2Module_ProvideTransferMoneyRepositoryFactory.create(api).get()
        // The cast fails the test unless the details come back as a summary.
        val summary = repository.getScreenDetails(TransferIntent.Add, child.id.toString()).getOrThrow()
            as TransferMoneyDTO.SummaryResponse.SummaryDetail
        // The preselected source and destination are looked up by id across all sections.
        val from = summary.sourceSections.flatMap { it.items }.first { it.id == summary.selectedSourceId }
        val to = summary.destinationSections.flatMap { it.items }.first { it.id == summary.selectedDestinationId }
        assertEquals("child-${child.id}-spend", to.id)

        val done = repository.submitTransfer(BigDecimal("40.00"), from, to, FundsType.GOOD_FUNDS, "lunch", null).getOrThrow()
        assertEquals(TransferMoneyDTO.SuccessStatus.COMPLETED, (done as TransferMoneyDTO.SubmitTransferResponse.Success).status)
        // Spend goes from 25 to 65 with the 40.00 transfer.
        assertEquals(65.0, balance("spend"), 0.001)

        // One cent past the maximum transfer limit of the first destination item.
        val over = summary.destinationSections.first().items.first().maximumTransferLimit!!.amount.value + BigDecimal("0.01")
        val refused = repository.submitTransfer(over, from, to, FundsType.GOOD_FUNDS, null, null).getOrThrow()
        // A refused transfer still arrives as a Success response; the REJECTED status carries the
        // refusal, and spend stays at 65.
        assertEquals(TransferMoneyDTO.SuccessStatus.REJECTED, (refused as TransferMoneyDTO.SubmitTransferResponse.Success).status)
        assertEquals(65.0, balance("spend"), 0.001)
    }

    @Test
    fun addMoneyFromBankToWallet() = runBlocking {
        // The Plaid API is built on the legacy Retrofit, while the add-money calls use the shared
        // funds-in API.
        val legacy = MoveMoneyModule_ProvideLegacyRetrofitFactory.create({ backend.url }, { networking })
        val repository = MoveMoneyV2Module_ProvideAddMoneyRepositoryFactory.create(api, MoveMoneyModule_ProvidePlaidApiFactory.create(legacy)).get()
        val detail = repository.getScreenDetails().getOrThrow()
        val bank = detail.source.findAccountById(detail.selectedSourceAccountId)!!
        val wallet = detail.destination.findAccountById(detail.selectedDestinationAccountId)!!
        assertTrue(bank is AccountDTO.BankAccount && wallet is AccountDTO.PrepaidParentAccount)
        // The processor client token call must return a non-blank token.
        assertTrue(repository.fetchProcessorClientToken().getOrThrow().isNotBlank())

        val result = repository.submitTransaction(bank, wallet, BigDecimal("25.00"), null, null, null).getOrThrow()
        assertTrue(result is FulfillmentResponse.Completed)
        // 25.00 moves the wallet from 150 to 175 and the bank from 2000 to 1975.
        assertEquals(175.0, family.walletBalance, 0.001)
        assertEquals(1975.0, source("BANK_ACCOUNT").balance, 0.001)
    }

    @Test
    fun moveMoneyBetweenBalances() = runBlocking {
        val repository = MoveMoneyV2Module_ProvideMoveMoneyRepositoryFactory.create(api).get()
        // Details for moving money out of the child's save balance; the keypad ceiling of 40.00
        // equals that balance.
        val detail = repository.getScreenDetails(child.id.toString(), "save", "OUT").getOrThrow()
        val save = detail.source.findAccountById(detail.selectedSourceAccountId)!!
        val wallet = detail.destination.findAccountById(detail.selectedDestinationAccountId)!!
        assertEquals(BigDecimal("40.00"), detail.keypadAllowedAmount)

        val moved = repository.submitTransaction(child.id.toString(), save, wallet, BigDecimal("10.00"), null, "thanks", null).getOrThrow()
        assertTrue(moved is FulfillmentResponse.Completed)
        assertEquals(30.0, balance("save"), 0.001)
        // 30.01 is one cent more than the 30.00 left in save, so it comes back Rejected rather
        // than as an error, and the wallet holds 160 from the first move alone.
        val refused = repository.submitTransaction(child.id.toString(), save, wallet, BigDecimal("30.01"), null, null, null).getOrThrow()
        assertTrue(refused is FulfillmentResponse.Rejected)
        assertEquals(160.0, family.walletBalance, 0.001)
    }

    @Test
    fun sendMoneyWithCardCoveringTheShortfall() = runBlocking {
        val repository = MoveMoneyV2Module_ProvideSendMoneyRepositoryFactory.create(api).get()
        val detail = repository.getScreenDetails(child.id.toString()).getOrThrow()
        val wallet = detail.source.findAccountById(detail.selectedSourceAccountId) as AccountDTO.PrepaidParentAccount
        val spend = detail.destination.findAccountById(detail.selectedDestinationAccountId)!!
        val amount = BigDecimal("160.00")
        // Shortfall is amount minus the wallet's eligible balance: 160.00 - 150.00 = 10.00, which
        // the card must supply.
        val short = amount - wallet.eligibleBalance.value
        val funds = repository.getInstantFunds(short, InstantFundsType.WALLET_SHORT_ALL).getOrThrow() as InstantFundsResponse.Success
        // single() requires exactly one instant-funds item, the card.
        val card = funds.instantFunds.items.single()
        val walletFunding = WalletFunding(
            SourceDestination.fromAccount(card),
            SourceDestination(funds.instantFunds.parentWalletFinancialInstrumentId, wallet.name, wallet.type),
            AmountDTO("USD", short), card.getFundsType(short), null, null,
        )
        assertEquals(FundsType.INSTANT_FUNDS, walletFunding.fundsType)

        val sent = repository.submitTransaction(child.id.toString(), wallet, spend, amount, walletFunding, "birthday", null).getOrThrow()
        assertTrue(sent is FulfillmentResponse.Completed)
        // The whole wallet plus the card's 10 make up 160: wallet ends at 0, spend at 25 + 160 =
        // 185, card at 500 - 10 = 490.
        assertEquals(0.0, family.walletBalance, 0.001)
        assertEquals(185.0, balance("spend"), 0.001)
        assertEquals(490.0, source("EXTERNAL_FUNDING_SOURCE").balance, 0.001)
    }

    @Test
    fun withdrawWithinTheKeypadRules() = runBlocking {
        GLLog.initialize(GLLogger(emptySet())) // as the SDK's GLLogStartUpTask does
        val withdrawApi = MoveMoneyModule_ProvideWithdrawApiFactory.create(retrofit)
        // The dispatcher is supplied through a lambda Provider.
        val repository = MoveMoneyModule_ProvideWithdrawRepositoryFactory.create(withdrawApi) { MoveMoneyModule.Dispatchers.provideDispatcher() }.get()
        // loadInfo publishes its result to state, read next with first().
        repository.loadInfo()
        val info = (repository.state.first() as WithdrawRepository.State.Data).response as WithdrawalResponse.Success
        val bank = info.selectedDestination()!!
        // The keypad limit is the selected destination's balance.
        val max = BigDecimal(bank.balance.value)

        val holder = MoveMoneyModule.provideAmountHolder(MoveMoneyModule.provideAmountFormatter())
        // Keys 1, 2, point, 5, 0 build 12.50; a third decimal digit is refused with
        // MaxScaleReachedException.
        listOf(1, 2).forEach { holder.addAmountDigit(it, max).getOrThrow() }
        holder.addDecimalPoint(max).getOrThrow()
        listOf(5, 0).forEach { holder.addAmountDigit(it, max).getOrThrow() }
        assertTrue(holder.addAmountDigit(1, max).exceptionOrNull() is AmountFormatter.MaxScaleReachedException)
        // A second holder takes 2 and 0 to make 20; a further 0 would make 200, past the limit,
        // hence LimitReachedException.
        val tooMuch = MoveMoneyModule.provideAmountHolder(AmountFormatter())
        listOf(2, 0).forEach { tooMuch.addAmountDigit(it, max).getOrThrow() }
        assertTrue(tooMuch.addAmountDigit(0, max).exceptionOrNull() is AmountFormatter.LimitReachedException)

        // The refusal reaches the caller as state, not the platform's handler that ends the app.
        val uncaught = mutableListOf<Throwable>()
        // The default handler is swapped to collect anything thrown on any thread during the
        // over-limit withdraw, and restored in finally so later tests get the platform's handler
        // even if the call throws.
        val platform = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        val refused = try {
            runCatching { repository.withdraw(info.selectedSource()!!, bank, max + BigDecimal.ONE) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platform)
        }
        // The refusal must neither throw nor move the repository out of the data state.
        assertTrue(refused.isSuccess && repository.state.first() is WithdrawRepository.State.Data)
        assertEquals(emptyList<Throwable>(), uncaught)
        // The 12.50 built on the keypad is withdrawn.
        repository.withdraw(info.selectedSource()!!, bank, holder.amount.value.value)
        val finished = repository.state.first() as WithdrawRepository.State.WithdrawFinished
        assertEquals(WithdrawFulfillmentResponse.Status.Pending, finished.withdrawalFulfillmentResponse.status)
        // Wallet 150 - 12.5 = 137.5 and bank 2000 + 12.5 = 2012.5, though the fulfilment reports
        // Pending.
        assertEquals(137.5, family.walletBalance, 0.001)
        assertEquals(2012.5, source("BANK_ACCOUNT").balance, 0.001)
    }

    @Test
    fun requestMoneyIntoAChildsAccount() = runBlocking {
        val repository = MoveMoneyV2Module_ProvideRequestMoneyRepositoryFactory.create(api).get()
        val detail = repository.getScreenDetails().getOrThrow()
        val from = detail.sourceSections.flatMap { it.items }.first { it.id == detail.selectedSourceAccountId } as RequestMoneyDTO.Item.SelectableAccount
        val into = detail.destinationSections.flatMap { it.items }.first { it.id == detail.selectedDestinationAccountId } as RequestMoneyDTO.Item.SelectableAccount

        val sent = repository.submitRequest(from, into, BigDecimal("20.00"), "movie night", null).getOrThrow()
        assertTrue(sent is RequestMoneyDTO.Submit.Response.Success)
        // single() confirms the first submit stored exactly one request.
        val request = family.moneyRequests.values.single()
        assertEquals(child.id to "movie night", request.childId to request.note)
        // One more than the keypad ceiling comes back as an Error response, not a thrown failure.
        val over = repository.submitRequest(from, into, detail.keypadAllowedAmount + BigDecimal.ONE, null, null).getOrThrow()
        assertTrue(over is RequestMoneyDTO.Submit.Response.Error)
    }

    @Test
    fun reviewARequestApproveAndDecline() = runBlocking {
        val repository = MoveMoneyV2Module_ProvideRequestReviewRepositoryFactory.create(api).get()
        // Two requests are seeded straight into the backend's state: r1 for 30 and r2 for 10, both
        // into save.
        listOf("r1" to 30.0, "r2" to 10.0).forEach { (id, amount) ->
            family.moneyRequests[id] = SdkState.MoneyRequest(id, child.id, "save", amount, "please")
        }
        val detail = repository.getScreenDetails("r1").getOrThrow()
        assertEquals(child.firstName, detail.childName)

        // Approval uses whatever action the primary button carries; r1's 30 raises save from 40 to
        // 70 and, per the wallet check below, leaves the wallet at 150 - 30 = 120.
        val approved = repository.submitRequest("r1", detail.primaryCta.action, "", null).getOrThrow()
        assertTrue(approved is RequestReviewDTO.Submit.Response.Success)
        assertEquals(70.0, balance("save"), 0.001)
        // A second approval of the same request is answered with Failure.
        assertTrue(repository.submitRequest("r1", RequestReviewDTO.Action.Approve, "", null).getOrThrow() is RequestReviewDTO.Submit.Response.Failure)

        // The secondary button's action declines r2, so save and wallet stay as they were.
        val declined = repository.submitRequest("r2", detail.secondaryCta.action, "not now", null).getOrThrow()
        assertTrue(declined is RequestReviewDTO.Submit.Response.Success)
        assertEquals(70.0, balance("save"), 0.001)
        assertEquals(120.0, family.walletBalance, 0.001)
    }

    @Test
    fun qrCodeOfTheFamily() = runBlocking {
        val qr = MoveMoneyV2Module_ProvideScanQRCodeRepositoryFactory.create(api).get().getScanQRCodeData().getOrThrow()
        // The URL is the failure message; it must contain the family id.
        assertTrue(qr.url, qr.url.contains(family.id))
    }
}
