package me.greenlight.movemoney.v2.withdraw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.greenlight.common.utils.GLLog
import me.greenlight.movemoney.ui.amount.Amount
import me.greenlight.movemoney.ui.amount.AmountHolder
import me.greenlight.movemoney.v2.LogTag
import me.greenlight.movemoney.v2.withdraw.data.Account
import me.greenlight.ui.event.UiEvent
import me.greenlight.ui.event.UiEventQueue

/**
 * Withdraw from the parents' wallet to a linked bank account: the keypad (through [AmountHolder],
 * which refuses an amount over the destination's eligible balance or with more than two decimals),
 * then the review that submits it. The screen state follows the repository's state.
 */
internal class WithdrawViewModel @Inject constructor(
    private val amountHolder: AmountHolder,
    private val withdrawRepository: WithdrawRepository,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Error : State()
        data class NoLinkedAccount(val response: WithdrawalResponse.NoLinkedAccount) : State()
        data class NoEligibleAccount(val response: WithdrawalResponse.NoEligibleAccount) : State()

        /** The keypad and review: the amount typed so far and the destination it goes to. */
        data class Data(
            val response: WithdrawalResponse.Success,
            val source: Account.Source?,
            val destination: Account.Destination?,
            val amount: Amount,
            val withdrawInProgress: Boolean,
        ) : State() {
            val maxAmount: BigDecimal get() = destination?.balance?.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val nextEnabled: Boolean get() = destination != null && amount.value.signum() > 0
        }

        data class Finished(val response: WithdrawFulfillmentResponse) : State()
    }

    sealed class Event : UiEvent() {
        /** A key that the amount refused (over the limit, a third decimal, a second point). */
        object AmountRefused : Event()
        object ShowErrorToast : Event()
    }

    private val uiEventQueue = UiEventQueue()
    private val selectedDestinationId = MutableStateFlow<String?>(null)

    val events = uiEventQueue.event

    val state: StateFlow<State> = combine(
        withdrawRepository.state,
        amountHolder.amount,
        selectedDestinationId,
    ) { repositoryState, amount, destinationId ->
        when (repositoryState) {
            WithdrawRepository.State.Initialized, WithdrawRepository.State.Loading -> State.Loading
            WithdrawRepository.State.Error -> State.Error
            is WithdrawRepository.State.Data -> stateOf(repositoryState.response, amount, destinationId, inProgress = false)
            is WithdrawRepository.State.WithdrawInProgress -> stateOf(repositoryState.response, amount, destinationId, inProgress = true)
            is WithdrawRepository.State.WithdrawFinished -> State.Finished(repositoryState.withdrawalFulfillmentResponse)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    init {
        loadInfo()
    }

    private fun stateOf(response: WithdrawalResponse, amount: Amount, destinationId: String?, inProgress: Boolean) =
        when (response) {
            is WithdrawalResponse.NoLinkedAccount -> State.NoLinkedAccount(response)
            is WithdrawalResponse.NoEligibleAccount -> State.NoEligibleAccount(response)
            is WithdrawalResponse.Success -> State.Data(
                response = response,
                source = response.selectedSource(),
                destination = destinationId
                    ?.let { id -> response.destination.sections.flatMap { it.accounts }.firstOrNull { it.id == id } }
                    ?: response.selectedDestination(),
                amount = amount,
                withdrawInProgress = inProgress,
            )
        }

    fun loadInfo() {
        viewModelScope.launch {
            // A failed load leaves the repository in Error, which the state shows.
            runCatching { withdrawRepository.loadInfo() }
        }
    }

    fun clearEvent(id: Long) {
        viewModelScope.launch { uiEventQueue.clearEvent(id) }
    }

    private fun maxAmount() = (state.value as? State.Data)?.maxAmount ?: BigDecimal.ZERO

    fun onDigit(digit: Int) = amountHolder.addAmountDigit(digit, maxAmount()).refusedIfFailed()

    fun onDecimalPoint() = amountHolder.addDecimalPoint(maxAmount()).refusedIfFailed()

    fun onBackspace() = amountHolder.removeLast().refusedIfFailed()

    private fun Result<Unit>.refusedIfFailed() {
        onFailure { viewModelScope.launch { uiEventQueue.emitEvent(Event.AmountRefused) } }
    }

    fun onDestinationSelected(accountId: String) {
        selectedDestinationId.value = accountId
    }

    /**
     * Submits the typed amount. The repository answers a refusal or failure by going back to its
     * loaded state (its error stays in its own scope), so anything but Finished shows a toast.
     */
    fun withdraw() {
        val data = state.value as? State.Data ?: return
        val source = data.source ?: return
        val destination = data.destination ?: return
        viewModelScope.launch {
            runCatching { withdrawRepository.withdraw(source, destination, data.amount.value) }
            if (withdrawRepository.state.first() !is WithdrawRepository.State.WithdrawFinished) {
                GLLog.w(TAG, "Withdraw was not completed", mapOf(LogTag.MoneyMoveFlow.withdraw()))
                uiEventQueue.emitEvent(Event.ShowErrorToast)
            }
        }
    }

    private companion object {
        const val TAG = "WithdrawViewModel"
    }
}
